/*
 * Holds two nullable integers that Gson reads from the annotated JSON keys.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

data class NotificationConditionServiceInfo(
    @SerializedName("brother_plus_eu") val bplusEu: Int?,
    @SerializedName("brother_plus_us") val bplusUs: Int?
)
