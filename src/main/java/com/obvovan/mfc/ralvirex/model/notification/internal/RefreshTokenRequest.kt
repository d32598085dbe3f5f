/*
 * Exchanges a refresh token for new token data with a PUT to api/v1/account/token, sending
 * {"refresh_token": …} as JSON. On status 200, handleResponse parses the reply into response,
 * whose token field holds a TokenInfo. Any other code sets only responseCode and leaves response
 * null.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.Gson
import app.uri.HttpResponse
import com.google.gson.annotations.SerializedName

internal class RefreshTokenRequest(refreshToken: String?) : TokenRequest(
    "", "PUT", "api/v1/account/token",
    Gson().toJson(mapOf("refresh_token" to refreshToken)),
    "application/json"
) {

    data class Response(
        @SerializedName("success") val success: Boolean,
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String?,
        @SerializedName("token") val token: TokenInfo
    )

    var response: Response? = null

    override fun handleResponse(httpResponse: HttpResponse) {
        responseCode = httpResponse.code

        if (responseCode == 200) {
            try {
                response = createGson().fromJson(httpResponse.body(), Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
