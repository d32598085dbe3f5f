/*
 * Holds the parsed reply of a MIB subscribe call: a success flag, result code and message, plus
 * one item per object id with its own error code and message.
 */
package com.galbeza.bloomsdk.remotestatus

import com.google.gson.annotations.SerializedName

data class SubscribeMibResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("subscribe") val subscribe: List<SubscribeItem>?
) {
    data class SubscribeItem(
        @SerializedName("error_code") val errorCode: String?,
        @SerializedName("object_id") val objectId: String?,
        @SerializedName("message") val message: String?
    )
}
