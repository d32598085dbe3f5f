/*
 * Sends a POST to /mib/subscribe through the push scan request base, with a form body built from
 * the object ids, and parses a 200 reply into a subscribe response. isSubscribed reads that
 * response, so before a reply, or after a non-200 or unparseable one, it reports false.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.pushscan.PushScanRequest
import com.google.gson.Gson
import app.uri.HttpResponse

class SubscribeRequest(token: String, oids: Array<String>) :
    PushScanRequest(token, "POST", "/mib/subscribe", buildBody(oids)) {

    var response: SubscribeMibResponse? = null

    override fun onResponse(httpResponse: HttpResponse) {
        super.onResponse(httpResponse)
        if (statusCode != 200) {
            return
        }
        try {
            // A parse failure is only printed, leaving response null.
            response = Gson().fromJson(httpResponse.body(), SubscribeMibResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isSubscribed(): Boolean {
        val resp = response ?: return false
        return when (resp.code) {
            "N001", "S001" -> true
            "N003", "W001", "W002" -> false
            // Partial result: subscribed only if every item reports an accepted error code
            "N100", "S002" ->
                resp.subscribe?.all { it.errorCode in arrayOf("200", "463", "404") } ?: false
            else -> false
        }
    }

    private companion object {
        /**
         * For ids a and b the body is object_id=a&object_id=b&time_period=3600&time_period=3600:
         * all ids first, then one period per id. No ids give an empty body.
         */
        fun buildBody(oids: Array<String>): String {
            val sbOid = StringBuffer()
            val sbTime = StringBuffer()
            for (oid in oids) {
                if (sbOid.isNotEmpty()) {
                    sbOid.append("&")
                }
                sbOid.append("object_id=$oid")
                sbTime.append("&time_period=3600")
            }
            return sbOid.toString() + sbTime.toString()
        }
    }
}
