/*
 * Holds one device entry as separate observable fields for the device and for its busy, selected
 * and pinned flags.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device

class DeviceState(
    device: Device,
    isSelected: Boolean,
    isPinned: Boolean
) {
    val deviceLiveData = MutableLiveData(device)
    val isBusy = MutableLiveData(false)
    val isSelected = MutableLiveData(isSelected)
    val isPinned = MutableLiveData(isPinned)

    /**
     * Equality and hash use only the current device value. Two states for the same device
     * therefore match regardless of their flags.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DeviceState) {
            return other.deviceLiveData.value == deviceLiveData.value
        }
        return false
    }

    override fun hashCode() = deviceLiveData.value?.hashCode() ?: 0
}
