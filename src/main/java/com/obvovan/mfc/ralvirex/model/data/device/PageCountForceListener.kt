package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device

/**
 * Adds the device id to pendingDevices at most once and ignores both arguments.
 */
internal class PageCountForceListener(private val context: UsageStatusRepositoryImpl, private val device: Device): (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        if (context.pendingDevices !== null && !context.pendingDevices.contains(device.serialNumber)) {
            context.pendingDevices.add(device.serialNumber)
        }
    }
}
