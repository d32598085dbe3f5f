/*
 * Records maintenance actions as analytics events. Each public function adds its own keys to the
 * map from createDeviceLog, passes the result to put and then calls upload, with any Exception
 * swallowed. The private logName helpers turn purge enums into the string values stored under
 * those keys.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

private fun PurgeColor?.logName(): String {
    return when (this) {
        // A null color is logged as the text null, so the clean_color key is still written.
        null -> "null"
        PurgeColor.ALL -> "all"
        PurgeColor.BLACK -> "black"
        PurgeColor.COLOR -> "color"
    }
}

private fun PurgeIntensity.logName(): String {
    return when (this) {
        PurgeIntensity.NORMAL -> "normal"
        PurgeIntensity.POWER -> "powerful"
        PurgeIntensity.SUPERPOWER -> "super_powerful"
    }
}

fun AnalyticsLogger.putPrintTestChart(device: Device) {
    try {
        createDeviceLog(device)
            .plus(mapOf(
                "maintenance.execute.print_chart" to "1"
            ))
            .let { put(it) }
        upload()
    } catch (e: Exception) {

    }
}

fun AnalyticsLogger.putHeadCleaning(device: Device, color: PurgeColor?, pow: PurgeIntensity) {
    try {
        createDeviceLog(device)
            .plus(mapOf(
                "maintenance.execute.clean_color" to color.logName(),
                "maintenance.execute.clean_power" to pow.logName()
            ))
            .let { put(it) }
        upload()
    } catch (e: Exception) {
        
    }
}
