/*
 * Logs an image-editor run as 'print' or 'scan' by its source, ignoring any failure.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

fun AnalyticsLogger.putImageEdit(fromPrint: Boolean) = (if (fromPrint) "print" else "scan").let {
    try {
        put(mapOf(Pair("imageeditor.execute", it)))
    } catch (e: Exception) {
    }
}
