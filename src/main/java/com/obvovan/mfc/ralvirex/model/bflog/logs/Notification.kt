/*
 * Records notification events as analytics entries, each written with put and then sent with
 * upload, with any Exception swallowed. When a device is given, its createDeviceLog fields are
 * merged in; otherwise only the event key is logged.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.notification.Message

fun AnalyticsLogger.putNotificationReceived(id: String, device: Device?) {
    try {
        (device?.let { createDeviceLog(it) } ?: mapOf())
            .plus(mapOf(
                "notification.received" to id
            ))
            .let { put(it) }
        upload()
    } catch (e: Exception) {

    }
}

fun AnalyticsLogger.putNotificationOpen(device: Device?, m: Message) {
    // A missing offerId is logged as an empty string, so the open key is still written.
    try {
        (device?.let { createDeviceLog(it) } ?: mapOf())
            .plus(mapOf(
                "notification.open" to m.offerId.orEmpty()
            ))
            .let { put(it) }
        upload()
    } catch (e: Exception) {

    }
}

fun AnalyticsLogger.putNotificationChanged(from: String) {
    try {
        put(mapOf(
            "notification.change.from" to from
        ))
        upload()
    } catch (e: Exception) {

    }
}
