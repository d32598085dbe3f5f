/*
 * Tells the device to start an access point search, and reads back how long to wait before
 * fetching results.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class WAW3SearchSSIDCommand : WAW3Command("search.ssid") {
    inner class Response(
        @SerializedName("magicid") val magicid: Int?,
        @SerializedName("success") val success: Boolean,
        @SerializedName("version") val version: Int?,
        @SerializedName("wait.time") val waitTime: Int,
    ) { }

    var response: Response? = null

    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)

        // Decoding runs only after a successful base parse. An exception sets success to false.
        if (success) {
            try {
                response = Gson().fromJson(body, Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }
    }
}
