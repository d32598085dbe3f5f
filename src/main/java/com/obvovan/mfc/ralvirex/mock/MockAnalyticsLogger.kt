/*
 * Gathers analytics entries and writes them to the debug log without storing or sending them. Each
 * put merges the user status, the device data when the caller gave no "device.name", and the
 * caller's entries. Settings updates go through put, and a reset only logs an upload call.
 */
package com.obvovan.mfc.ralvirex.mock

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.createCurrentDeviceLog
import com.obvovan.mfc.ralvirex.model.bflog.logs.createUserStatus
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls

class MockAnalyticsLogger(
        private val logger: Logger,
        private var enabled: Boolean = false
) : AnalyticsLogger {

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onSettingsUpdated(settings: Map<String, String>) = put(settings)

    override fun onReset() = upload()

    /**
     * The value is captured once when the logger is built.
     */
    private val bid = WebPageUrls.bid

    override fun put(data: Map<String, String>) {
        val items = mutableMapOf<String, String>().apply {
            putAll(this@MockAnalyticsLogger.createUserStatus(bid))

            if (!data.containsKey("device.name")) {
                putAll(this@MockAnalyticsLogger.createCurrentDeviceLog())
            }
            // Caller entries go in last, so they replace user status or device entries that have
            // the same key.
            data.forEach { (k, v) -> put(k, v) }
        }

        logger.write(LogLevel.DEBUG, "MockAnalyticsLogger::put() items: ${items.size}")
        items.forEach { (k, v) ->
            logger.write(LogLevel.DEBUG, "MockAnalyticsLogger::put() [$k] = $v")
        }

        // 本実装では何もしない
    }

    override fun upload() {
        // 本実装では何もしない
        logger.write(LogLevel.DEBUG, "MockAnalyticsLogger::upload()")
    }
}
