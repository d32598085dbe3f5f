package com.obvovan.mfc.ralvirex.model.data.print

import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.koin.core.context.GlobalContext

/**
 * リモートトークンを失効させる。
 */
fun PrinterServiceImpl.revokeRemoteToken(jobId: String) {
    // Returns silently unless jobId matches the current job and some registered device has the
    // destination's serial number.
    val job = currentPrintJob ?: return
    if (job.jobId != jobId) return
    val deviceRegistry = GlobalContext.get().get<DeviceRegistry>()
    val dev = deviceRegistry.getDevices().find {
        it.serialNumber == job.destination.serialNumber
    } ?: return
    try {
        dev.getRemoteFunction().revokeToken()
    } catch (e: Exception) {
        // best-effort
    }
}
