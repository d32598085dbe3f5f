/*
 * Builds a GET request for in-app offers, with language, country and model list in the query
 * string, and decodes a 200 reply into response.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult

internal class NotificationInappOffersCommand(lang: String, country: String, models: List<String>)
    : NotificationCommand("", "GET",
    "api/v1/offers/inapp?language=$lang&country=$country&models=${models.joinToString(",")}", null, null) {

    var response: NotificationInappOffersCommand.Response? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if (code == 200) {
            try {
                response = decoder.fromJson(res.body, NotificationInappOffersCommand.Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal data class Response(val success: Boolean,
                                 val code: String,
                                 val message: String?,
                                 val offers: List<NotificationInappMessage>)
}
