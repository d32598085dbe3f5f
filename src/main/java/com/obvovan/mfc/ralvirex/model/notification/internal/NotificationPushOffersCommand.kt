/*
 * Fetches the offers the account has received, using the account token plus language and country
 * query parameters, and decodes a 200 reply into response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult

internal class NotificationPushOffersCommand(token: String, lang: String, country: String)
    : NotificationCommand(token, "GET",
    "api/v1/offers/received?language=$lang&country=$country", null, null) {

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

    /**
     * Offers is nullable here, unlike the in-app reply, so callers must handle a successful reply
     * that has no list.
     */
    internal data class Response(val success: Boolean,
                                 val code: String,
                                 val message: String?,
                                 val offers: List<NotificationReceivedMessage>?)
}
