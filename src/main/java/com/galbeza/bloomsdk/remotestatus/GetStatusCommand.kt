/*
 * Sends a GET to the bare device status path with no body, then parses a 200 response body into a
 * GetStatusResponse with Gson.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class GetStatusCommand(
    token: String
) : RemoteStatusCommand(
    token,
    method = "GET",
    operation = "",
    body = null,
    contentType = null
) {
    var results: GetStatusResponse? = null
        private set

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        // On any other code, results is not updated; a body Gson cannot parse is only printed and
        // also leaves results unchanged.
        if (code == 200) {
            try {
                results = Gson().fromJson(res.body, GetStatusResponse::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
