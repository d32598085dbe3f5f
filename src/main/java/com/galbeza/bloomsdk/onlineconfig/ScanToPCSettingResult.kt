/*
 * Holds a scan switch type, which may be null.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class ScanToPCSettingResult(
    val type: ScanSwitchType?
)
