/*
 * Updates the account's push token, offer consent, country, language, UTC offset and app version
 * with a PUT authorised by the account token, and decodes a 200 reply into response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.obvovan.mfc.ralvirex.extension.toJson

internal class NotificationUpdateAccountCommand(token: String, notificationToken: String,
                                                offerAgree: Boolean, country: String, lang: String,
                                                utcOffset: String, appVersion: String
)
    : NotificationCommand(token, "PUT", "api/v1/account",
    mapOf(
            "notification_token" to notificationToken,
            "offer_agree" to offerAgree,
            "country" to country,
            "language" to lang,
            "utc_offset" to utcOffset,
            "app_version" to appVersion,
            "os" to "Android"
    ).toJson(), "application/json") {

    var response: Response? = null

    /**
     * Any reply other than 200, or a body that fails to decode, leaves response null.
     */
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
                                 val message: String?)
}
