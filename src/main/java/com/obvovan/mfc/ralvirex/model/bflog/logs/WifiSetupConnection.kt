/*
 * Logger entry points over the shared WifiSetupConnectionLogContext that record, return and wipe
 * the stored connection event sequence.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger

fun AnalyticsLogger.putWifiSetupConnectionEvent(event: WifiSetupConnectionEvent) {
    // Starting the setup-AP connection resets both lists and the clock first, so each run records
    // a fresh sequence.
    if (event == WifiSetupConnectionEvent.BEGIN_CONNECT_SETUP_AP) {
        WifiSetupConnectionLogContext.instance.beginSequence()
    }
    WifiSetupConnectionLogContext.instance.setEvent(event)
}

fun AnalyticsLogger.getWifiSetupConnection(): Pair<String, String> =
        WifiSetupConnectionLogContext.instance.getResult()

fun AnalyticsLogger.clearWifiSetupConnection() {
    WifiSetupConnectionLogContext.clear()

}
