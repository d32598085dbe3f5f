package net.ellazo

import com.google.gson.annotations.SerializedName

/**
 * The delete token response
 */
data class DeleteTokenResponse(
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "code") val code: String,
    @SerializedName(value = "message") val message: String
)
