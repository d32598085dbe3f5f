/*
 * Sends a DELETE for the account, authorised by the given token and with no body, and decodes a
 * 200 reply into response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult

internal class NotificationLogoutAccountCommand(token: String)
    : NotificationCommand(token, "DELETE", "api/v1/account", null, null) {

    var response: Response? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        // Response stays null if the status is not 200 or if decoding throws, because the
        // exception is only printed.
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
                                 val message: String?)
}
