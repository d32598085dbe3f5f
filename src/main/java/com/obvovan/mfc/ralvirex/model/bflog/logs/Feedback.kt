/*
 * Logs feedback answers with the device fields, keyed by option id, then forces an upload; a
 * failing put skips the upload.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.feedback.Feedback

fun AnalyticsLogger.putFeedback(device: Device, feedback: Array<Feedback>) = try {
    put(createDeviceLog(device) + feedback.map {
        Pair(it.option.id, "${it.value}")
    }.toMap()).let {
        upload()
    }
} catch (e: Exception) {
}
