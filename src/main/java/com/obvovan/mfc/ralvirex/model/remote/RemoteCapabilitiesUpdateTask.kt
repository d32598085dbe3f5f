/*
 * A daily cyclic task that refreshes one device's remote capabilities.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.process.CyclicTask

internal class RemoteCapabilitiesUpdateTask (
    val device: Device
) : CyclicTask {
    /**
     * The id includes the serial number, so each device gets its own task id.
     */
    override val taskId: String
        get() = "RemoteCapabilitiesUpdateTask:${device.serialNumber}"

    override suspend fun run(): Boolean = device.getRemoteFunction().updateCapability()

    /**
     * 24 × 60 × 60 = 86400 seconds.
     */
    override val cycleSecs: Int
        get() = 24 * 60 * 60 // Update once a day.
}
