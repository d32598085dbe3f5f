/*
 * A Gson-mapped record pairing a private type string with a nullable DeviceInfo, plus a private
 * version field initialised to 1.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.DeviceInfo
import com.google.gson.annotations.SerializedName

class DeviceFunction(
    @SerializedName("type")
    private val type: String,
    @SerializedName("function")
    val function: DeviceInfo?
    ) {
    @SerializedName("version")
    private val version = 1
}
