/*
 * Queries one job's state by GET and parses a 200 reply into response.
 */
package com.galbeza.bloomsdk.remoteprint

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class RemotePrintGetStateCommand(token: String, job_id: Int) :
    RemotePrintCommand(
        token = token,
        method = "GET",
        operation = "job?job_id=" + job_id,
        null,
        null,
        null
    ) {

    /**
     * Null unless the code was 200 and the body parsed without throwing.
     */
    var response: GetStateTokenResponse? = null

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        if (res.code == 200) {
            try {
                response = Gson().fromJson(res.body, GetStateTokenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
