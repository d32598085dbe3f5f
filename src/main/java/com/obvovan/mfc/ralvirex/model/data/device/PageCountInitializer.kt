/*
 * A callback that parses the captured device's stored usage status into a page count and passes it
 * to setPageCount; any null in that chain makes it do nothing.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device

internal class PageCountInitializer(private val repository: UsageStatusRepositoryImpl, private val device: Device): (String, Boolean) -> Unit {
    override fun invoke(serialNumber: String, fetched: Boolean) {
        repository.statusRepository.getStatuses()[device.serialNumber]?.usageStatus?.parseInfoCounter()?.also {
            repository.setPageCount(device, it)
        }
    }
}
