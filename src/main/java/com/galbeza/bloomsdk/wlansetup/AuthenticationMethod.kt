/*
 * Lists the authentication modes a network can use; each constant's value matches its Gson
 * serialized name, and ENTERPRISE is written as "WPA2" in both.
 */
package com.galbeza.bloomsdk.wlansetup

import com.google.gson.annotations.SerializedName

enum class AuthenticationMethod(val value: String) {
    @SerializedName("OPEN")
    OPEN("OPEN"),

    @SerializedName("SHARED")
    SHARED("SHARED"),

    @SerializedName("WPA2-PSK")
    WPA2_PSK("WPA2-PSK"),

    @SerializedName("WPA3-SAE")
    WPA3_SAE("WPA3-SAE"),

    @SerializedName("WPA-Personal")
    WPA_PERSONAL("WPA-Personal"),

    @SerializedName("WPA2")
    ENTERPRISE("WPA2")
}
