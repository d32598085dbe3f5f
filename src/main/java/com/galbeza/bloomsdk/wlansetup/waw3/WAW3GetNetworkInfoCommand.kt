/*
 * Queries the device's network details for its WLAN interface and decodes the JSON reply. The
 * reply also converts into a SetupDeviceInfo.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class WAW3GetNetworkInfoCommand : WAW3Command("get.network.info") {

    inner class Response(
        @SerializedName("magicid") val magicid: Int?,
        @SerializedName("success") val success: Boolean,
        @SerializedName("version") val version: Int?,
        @SerializedName("net.if") val netInterface: String,
        @SerializedName("ssid.ap") val ssid: String,
        @SerializedName("ip.addr.v4") val ipAddress: String,
        @SerializedName("mac.addr") val macAddress: String,
        @SerializedName("node.name") val nodeName: String
    ) {
        /**
         * Copies only the IP address, MAC address and node name, and drops the interface and SSID.
         */
        fun toDeviceInfo(): SetupDeviceInfo {
            return SetupDeviceInfo(
                ipAddress = ipAddress,
                macAddress = macAddress,
                nodeName = nodeName
            )
        }
    }

    var response: Response? = null

    override fun additionalParams(): Map<String, String> {
        // Added to the request so the device reports on its "wlan" interface.
        return mapOf("net.if" to "wlan")
    }

    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)

        // The body is decoded only when the base parse left success true. Any exception turns
        // success false and leaves response unchanged.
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
