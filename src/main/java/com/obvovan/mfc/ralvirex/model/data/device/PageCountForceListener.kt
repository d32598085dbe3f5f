/*
 * A callback that adds the captured device's serial to the repository's pendingDevices, unless
 * that collection is null or already holds the serial.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device

internal class PageCountForceListener(private val repository: UsageStatusRepositoryImpl, private val device: Device): (String, Boolean) -> Unit {
    override fun invoke(serialNumber: String, fetched: Boolean) {
        if (repository.pendingDevices !== null && !repository.pendingDevices.contains(device.serialNumber)) {
            repository.pendingDevices.add(device.serialNumber)
        }
    }
}
