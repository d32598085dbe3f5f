/*
 * Builds the POST request that registers an account from a bol token, country and sales URL sent
 * as a JSON body, then decodes a 200 reply into response after the base class has parsed the
 * result.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.obvovan.mfc.ralvirex.extension.toJson

/**
 * An empty string goes where other commands pass the account token, since no account exists yet.
 */
internal class NotificationCreateAccountCommand(bolToken: String, country: String, salesUrl: String)
    : NotificationCommand("", "POST", "api/v1/account",
    mapOf("token" to bolToken, "country" to country, "market_url" to salesUrl).toJson(), "application/json") {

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
                                 val token: TokenInfo?)
}
