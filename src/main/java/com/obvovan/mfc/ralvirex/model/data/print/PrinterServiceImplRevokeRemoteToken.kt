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
        // The job info keeps the destination's serial number in its jobId (buildJobInfo).
        it.serialNumber == job.destination.jobId
    } ?: return
    try {
        dev.getRemoteFunction().revokeToken()
    } catch (e: Exception) {
        // best-effort
    }
}
