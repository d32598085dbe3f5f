/*
 * Holds the parsed reply of a status call: a success flag, code, message, device model and serial,
 * plus a nested status with the network state, a print text and numeric current state, and a list
 * of alerts given by group, location and description.
 */
package com.galbeza.bloomsdk.remotestatus

import com.google.gson.annotations.SerializedName

data class GetStatusResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("serial") val serial: String?,
    @SerializedName("status") val status: StatusItem?
) {
    data class StatusItem(
        @SerializedName("network_status") val networkStatus: String?,
        @SerializedName("device_status") val deviceStatus: DeviceStatus?,
        @SerializedName("alert") val alert: List<AlertItem>?
    ) {
        /**
         * print is kept as text and currentState as a number; either stays null when its key is
         * absent.
         */
        data class DeviceStatus(
            @SerializedName("print") val print: String?,
            @SerializedName("current_state") val currentState: Int?
        )
        data class AlertItem(
            @SerializedName("group") val group: Int?,
            @SerializedName("location") val location: Int?,
            @SerializedName("description") val description: String?
        )
    }
}
