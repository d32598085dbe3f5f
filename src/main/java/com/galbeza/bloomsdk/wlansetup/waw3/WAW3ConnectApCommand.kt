/*
 * Sends the connect.ap command that gives the device a network SSID and password, and parses the
 * reply, including its wait.time, on HTTP 200.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal class WAW3ConnectApCommand(internal val accessPoint: AccessPoint,
                                    internal val password: String): WAW3Command("connect.ap") {

    inner class Response(
        @SerializedName("magicid")
        val magicid: Int?,
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("version")
        val version: Int?,
        @SerializedName("wait.time")
        val waitTime: Int
    )

    /**
     * Hidden networks also need auth.mode and enc.mode from the enum values, e.g. WPA2_PSK with
     * AES sends "WPA2-PSK" and "AES"; visible ones send only SSID and password.
     */
    override fun additionalParams(): Map<String, String> {
        return if (accessPoint.hidden) {
            mapOf(
                "ssid.ap" to accessPoint.ssid,
                "pass" to password,
                "auth.mode" to accessPoint.auth.value,
                "enc.mode" to accessPoint.enc.value
            )
        } else {
            mapOf(
                "ssid.ap" to accessPoint.ssid,
                "pass" to password
            )
        }
    }

    var response: Response? = null

    /**
     * Same pattern as the base: a parse failure turns success false and leaves response null.
     */
    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)
        if (success) {
            try {
                response = Gson().fromJson(body, Response::class.java)
            } catch (e: Exception){
                e.printStackTrace()
                success = false
            }
        }
    }
}
