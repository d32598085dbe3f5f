/*
 * Gson-mapped result of deleting scan data: a success flag, a code and a message.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName

data class DeleteDataResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
)
