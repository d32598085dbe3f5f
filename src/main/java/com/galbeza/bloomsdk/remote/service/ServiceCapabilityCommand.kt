/*
 * Builds a GET request for the model's capabilities and parses a 200 reply into `response`.
 */
package com.galbeza.bloomsdk.remote.service

import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

import java.io.UnsupportedEncodingException

/**
 * Only the model goes through `WebCommand.encode`. The country spec and language are inserted
 * unchanged, so callers must pass query-safe values.
 */
class ServiceCapabilityCommand @Throws(UnsupportedEncodingException::class) constructor(model: String,
                               countrySpec: String,
                               lang: String) : ServiceCommand(
        emptyMap(),
        Pair("ralvirex", "SERVICE_PASSWORD"),
        "GET",
        "capabilities/v1?" +
                "model=${WebCommand.encode(model)}&" +
                "country_spec=${countrySpec}&" +
                "language=${lang}",
        null,
        "application/json") {

    /**
     * Stays null unless the status is 200 and the body parses.
     */
    var response: ServiceCapabilityResponse? = null

    /**
     * The base handling runs first, and this class then adds its JSON parse.
     */
    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)
        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, ServiceCapabilityResponse::class.java)
            } catch (e: Exception) {
                // A parse failure is printed and swallowed, which leaves `response` null.
                e.printStackTrace()
            }
        }
    }
}
