/*
 * Handles one per-device completion in a batch. It counts down a shared counter and clears the
 * loading flag once the count drops below one. It then posts the watcher's latest status to the
 * list item with the matching serial number.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import kotlin.jvm.internal.Ref

class DeviceSwitchCallback(
    private val pendingCount: Ref.IntRef,
    private val viewModel: com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val sn = p1 as String
        pendingCount.element--
        if (pendingCount.element < 1) viewModel.loading.postValue(false)
        val item = viewModel.deviceItems.value?.firstOrNull {
            it.device.value?.serialNumber == sn
        }
        val snapshot = viewModel.statusWatcher.getStatuses()[sn]
        // Nothing is posted if no item or no status exists for that serial.
        if (item != null && snapshot != null) {
            item.status.postValue(snapshot)
        }
    }
}
