/*
 * Records a supply purchase link launch by merging the device fields with type.value under one
 * key, discarding any exception and not calling upload.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

fun AnalyticsLogger.putPurchaseLink(device: Device, type: PurchaseType) = try {
    put(createDeviceLog(device) + mapOf(
            "supply.launch.purchase" to type.value
    ))
} catch (e: Exception) {
    // Logging failures are ignored
}
