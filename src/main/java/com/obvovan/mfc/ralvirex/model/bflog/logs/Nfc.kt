package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

/**
 * The model name read from a touched NFC tag; exceptions are swallowed here.
 */
fun AnalyticsLogger.putOverNfc(modelName: String) = try {
    put(mapOf("nfc.model" to modelName))
} catch (e: Exception) {
}
