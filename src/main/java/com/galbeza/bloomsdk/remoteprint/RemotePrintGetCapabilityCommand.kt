/*
 * Fetches the print limit with a GET to ofs/svc/print/limit and parses a 200 reply into response.
 */
package com.galbeza.bloomsdk.remoteprint

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class RemotePrintGetCapabilityCommand(
    token: String
) :
    RemotePrintCommand(token = token, method = "GET", operation = "limit", null, null, null) {

    /**
     * Stays null on any non-200 code or when Gson throws, since the exception is only printed.
     */
    var response: GetCapabilityTokenResponse? = null

    override fun parseResponse(res: WebResult) {
        // The base handling runs first, before the body is read.
        super.parseResponse(res)

        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, GetCapabilityTokenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
