/*
 * Fetches the list of access points the device has found and decodes each entry. Each entry
 * converts into an AccessPoint that the setup flow can offer.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class WAW3GetSSIDCommand : WAW3Command("get.ssid") {

    /**
     * Gson maps "auth.mode" and "enc.mode" directly onto the AuthenticationMethod and
     * EncryptionType types.
     */
    inner class SSID(
        @SerializedName("ssid") val ssid: String,
        @SerializedName("auth.mode") val auth: AuthenticationMethod,
        @SerializedName("enc.mode") val enc: EncryptionType
    ) {
        fun toAccessPoint(): AccessPoint {
            // Passes false as the first AccessPoint argument for every entry built from this list.
            return AccessPoint(false, ssid, auth, enc)
        }
    }

    inner class Response(
        @SerializedName("magicid") val magicid: Int?,
        @SerializedName("success") val success: Boolean,
        @SerializedName("version") val version: Int?,
        @SerializedName("ssid.list") val ssids: Array<SSID>,
    ) {

    }

    var response: Response? = null

    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)

        // A malformed body or a type mismatch in the list is caught here. It marks the command
        // failed instead of propagating.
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
