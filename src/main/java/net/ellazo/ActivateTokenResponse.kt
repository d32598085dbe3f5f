package net.ellazo

import com.google.gson.annotations.SerializedName

/**
 * The access token activation response
 */
data class ActivateTokenResponse(
    @SerializedName(value = "success") val success: Boolean,
    @SerializedName(value = "code") val code: String,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "access_token") val accessToken: String
)
