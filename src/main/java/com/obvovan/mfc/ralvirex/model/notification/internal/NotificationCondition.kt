/*
 * Holds the targeting conditions of a notification as Gson reads them from JSON, with each
 * property bound to the snake_case key in its annotation.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

/**
 * Only country is non-nullable in Kotlin, and the other properties are null when their key is
 * missing. monthlyAvgPageCount and totalUptime map string keys to integers.
 */
data class NotificationCondition(
    @SerializedName("os") val os: List<String>?,
    @SerializedName("country") val country: List<String>,
    @SerializedName("model") val model: List<String>?,
    @SerializedName("connect_advance") val connectAdvanced: Int?,
    @SerializedName("offer_agree") val offerAgree: Int?,
    @SerializedName("app_version") val appVersion: List<String>?,
    @SerializedName("consumables_status") val consumableStatus: String?,
    @SerializedName("supply_service_status") val supplyServiceStatus: Int?,
    @SerializedName("monthly_avg_page_count") val monthlyAvgPageCount: Map<String, Int>?,
    @SerializedName("total_uptime") val totalUptime: Map<String, Int>?,
    @SerializedName("app") val app: List<String>?,
    @SerializedName("service_info") val serviceInfo: NotificationConditionServiceInfo?
)
