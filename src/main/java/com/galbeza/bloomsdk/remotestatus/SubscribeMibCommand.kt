/*
 * Posts a subscription for a list of OIDs and parses a 200 response into SubscribeMibResponse, and
 * allOidsAreSubscribed then reads that parsed response.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson

class SubscribeMibCommand(
    token: String,
    oids: Array<String>,
    timePeriodSecs: Int
) : RemoteStatusCommand(
    token,
    method = "POST",
    operation = "/mib/subscribe",
    body = run {
        /**
         * The object_id pairs go first and the time_period pairs follow, so oids ["a","b"] with a
         * period of 30 give "object_id=a&object_id=b&time_period=30&time_period=30"; empty oids
         * give an empty body.
         */
        val all = StringBuffer()
        val period = StringBuffer()
        for (oid in oids) {
            if (all.isNotEmpty()) {
                all.append("&")
            }
            all.append("object_id=$oid")
            period.append("&time_period=$timePeriodSecs")
        }
        return@run "$all$period"
    },
    contentType = null
) {

    var results: SubscribeMibResponse? = null
        private set

    val allOidsAreSubscribed: Boolean
        get() {
            // Until a 200 response has parsed, this is false.
            val res = results ?: return false

            when (res.code) {
                "N001", "S001",
                -> return true

                "N003", "W001", "W002",
                -> return false

                "N100", "S002",
                -> {
                    // For these codes, every entry's errorCode must be one of the three listed; a
                    // null subscribe list gives false, and an empty list gives true.
                    return res.subscribe?.all { (it.errorCode in arrayOf("200", "463", "404")) } ?: false
                }

                else -> {}
            }

            // Codes not listed above also give false.
            return false
        }

    override fun parseResponse(res: WebResult) {
        super.parseResponse(res)

        if (code == 200) {
            try {
                results = Gson().fromJson(res.body, SubscribeMibResponse::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
