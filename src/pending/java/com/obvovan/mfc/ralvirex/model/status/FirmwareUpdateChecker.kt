package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.FirmwareStatus

/**
 * Checks whether a firmware update is available for the device.
 */
interface FirmwareUpdateChecker {
    /**
     * The implementation blocks on a synchronous HTTP request, so keep calls off the main thread.
     */
    fun check(status: FirmwareStatus): FirmwareUpdateCheckResult
}
