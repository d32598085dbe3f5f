package com.obvovan.mfc.ralvirex.model.notification.internal

import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

/**
 * Token, method, path, body and content type all come from the caller and are passed to
 * TokenRequest as given.
 */
internal class NotificationMessagesRequest(token: String?, method: String?, path: String?, body: String?, contentType: String?) : TokenRequest(
    token, method, path, body, contentType) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?,
        @SerializedName("messages") val messages: List<NotificationReceivedMessagePlus>?
    )

    var response: Response? = null

    override fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code

        // The status code is kept in responseCode. response is set only when the code is 200 and the
        // body parses. messages may still be null.
        if (responseCode == 200) {
            try {
                response = NotificationReceivedMessagePlus.createGson().fromJson(
                    httpResponse.body(),
                    Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
