/*
 * Gson-mapped server reply with a success flag, a code, a message and an optional size value.
 */
package com.galbeza.bloomsdk.remoteprint

import com.google.gson.annotations.SerializedName

data class GetCapabilityTokenResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("size")
    val size: Int?
)
