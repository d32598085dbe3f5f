/*
 * Builds a GET request to /mib for several object IDs, then turns an HTTP 200 JSON body into a
 * GetMibResponse held in results.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson
import java.net.HttpURLConnection

class GetMibCommand(token: String, oids: Array<String>) : RemoteStatusCommand(
    token,
    "GET",
    "/mib?" + oids.joinToString(
        separator = "&",
        transform = { "object_id=" + it }),
    null,
    null
) {
    var results: GetMibResponse? = null
    override fun parseResponse(response: WebResult) {
        super.parseResponse(response)

        // results stays null on any non-200 status or a body Gson cannot parse.
        if (code == HttpURLConnection.HTTP_OK) {
            try {
                results = Gson().fromJson(response.body, GetMibResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
