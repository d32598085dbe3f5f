package com.obvovan.mfc.ralvirex.model.notification.internal

import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

/**
 * Every part of the request, including the token, is supplied by the caller.
 */
internal class NotificationStatusRequest(
    token: String?,
    method: String?,
    path: String?,
    body: String?,
    contentType: String?
) : TokenRequest(token, method, path, body, contentType) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?
    )

    /**
     * Callers learn the result only from the status code in responseCode. The body is parsed only on
     * 200, and a failure is printed, not thrown.
     */
    override fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code

        if (responseCode == 200) {
            try {
                val response = createGson().fromJson(
                    httpResponse.body(),
                    Response::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
