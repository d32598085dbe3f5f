/*
 * Gson-mapped result of deleting a profile: a success flag, a code and a message.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName

data class DeleteProfileResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
)
