/*
 * Exchanges a refresh token for new token data with a PUT that carries a JSON body, and decodes a
 * 200 reply into response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.obvovan.mfc.ralvirex.extension.toJson

internal class NotificationRefreshTokenCommand(refreshToken: String)
    : NotificationCommand("", "PUT", "api/v1/account/token",
    mapOf("refresh_token" to refreshToken).toJson(), "application/json") {

    var response: Response? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if (code == 200) {
            try {
                response = decoder.fromJson(res.body, Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal data class Response(val success: Boolean,
                                 val code: String,
                                 val message: String?,
                                 val token: TokenInfo)
}
