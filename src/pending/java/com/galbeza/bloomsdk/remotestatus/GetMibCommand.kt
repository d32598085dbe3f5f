package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.pushscan.PushCommand
import com.google.gson.Gson
import http.HttpResponse
import java.net.HttpURLConnection

/**
 * Each OID becomes one object_id parameter: [a, b] gives /mib?object_id=a&object_id=b.
 */
class GetMibCommand(host: String, oids: Array<String>) : PushCommand(
    host,
    "GET",
    "/mib?" + oids.joinToString(
        separator = "&",
        transform = { "object_id=" + it }),
    null
) {
    var mib: MibResponse? = null
    override fun parseResponse(response: HttpResponse) {
        super.parseResponse(response)

        // mib stays null on any non-200 status or a body Gson cannot parse.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                mib = Gson().fromJson(response.body(), MibResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
