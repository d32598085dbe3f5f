/*
 * Gson-mapped profile lookup: the status fields plus a profile name and a ScanTicket, each null
 * when the response omits it.
 */
package com.galbeza.bloomsdk.pushscan

import com.google.gson.annotations.SerializedName

data class GetProfileResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String,
    @SerializedName("profile_name") val profileName: String?,
    @SerializedName("ticket") val ticket: ScanTicket?,
)
