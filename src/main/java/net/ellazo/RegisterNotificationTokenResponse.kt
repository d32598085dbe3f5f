package net.ellazo

import com.google.gson.annotations.SerializedName

/**
 * The register notification token response
 */
data class RegisterNotificationTokenResponse(
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "code") val code: String,
    @SerializedName(value = "message") val message: String
)
