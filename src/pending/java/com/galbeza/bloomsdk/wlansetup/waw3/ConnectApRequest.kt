/*
 * Builds the connect.ap command, which gives the device an access point's SSID and password and
 * adds authentication and encryption modes for secured points. On a 200 reply it parses the JSON
 * body into ConnectApResponse.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import wifi.AccessPoint

internal class ConnectApRequest(private val accessPoint: AccessPoint, private val password: String): WAW3Request("connect.ap") {
    /**
     * Set only after a 200 status; if parsing throws, it stays unset and success is reset to
     * false.
     */
    var response: ConnectApResponse? = null

    override fun extraParams(): Map<String, String> {
        return if (accessPoint.secured) {
            mapOf(
                    "ssid.ap" to accessPoint.ssid,
                    "pass" to password,
                    "auth.mode" to accessPoint.authMode.value,
                    "enc.mode" to accessPoint.encMode.value)
        } else {
            // Open access points still send the pass key with whatever password was given.
            mapOf("ssid.ap" to accessPoint.ssid, "pass" to password)
        }
    }

    override fun handleResponse(code: Int, responseBody: String?) {
        super.handleResponse(code, responseBody)
        if (success) {
            try {
                response = Gson().fromJson(responseBody, ConnectApResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }
    }

    /**
     * Filled by Gson from the reply body; success and wait.time read as false and 0 when their
     * keys are absent.
     */
    inner class ConnectApResponse {
        @SerializedName("magicid") private val magicId: Int? = null
        @SerializedName("version") private val version: Int? = null
        @SerializedName("success") private val success = false
        @SerializedName("wait.time") private val waitTime = 0

        fun isSuccess() = success
        fun getWaitTime() = waitTime
    }
}
