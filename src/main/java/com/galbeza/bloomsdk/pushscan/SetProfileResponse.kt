/*
 * Gson-mapped reply holding a success flag plus a code string and a message string, all mutable.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName

data class SetProfileResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var code: String,
    @SerializedName("message")
    var message: String
)
