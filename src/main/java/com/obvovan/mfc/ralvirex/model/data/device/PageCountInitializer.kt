package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device

/**
 * Copies the page count from the device's latest status, when one exists, and ignores both
 * arguments.
 */
internal class PageCountInitializer(private val context: UsageStatusRepositoryImpl, private val device: Device): (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        context.statusRepository.getStatuses()[device.serialNumber]?.usageStatus?.parseInfoCounter()?.also {
            context.setPageCount(device, it)
        }
    }
}
