/*
 * Holds one device row's state as LiveData holders seeded from the constructor arguments. Equality
 * and hashing read only the current device value, so the registered, supported and current flags
 * never affect them, and the device should stay unchanged while the item sits in a hashed
 * collection.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData

import com.galbeza.bloomsdk.device.Device

class DeviceItemViewModel(
        device: Device,
        registered: Boolean,
        supported: Boolean,
        current: Boolean) {

    val device: MutableLiveData<Device> = MutableLiveData(device)
    val current: MutableLiveData<Boolean> = MutableLiveData(current)
    val registered: MutableLiveData<Boolean> = MutableLiveData(registered)
    val supported: MutableLiveData<Boolean> = MutableLiveData(supported)

    override fun equals(other: Any?): Boolean {
        if (other !is DeviceItemViewModel) {
            return false
        }
        // Two items showing equal devices count as equal even when their flags differ.
        return other.device.value == this.device.value
    }

    /**
     * A null device value hashes to 0, which matches equals treating two null devices as equal.
     */
    override fun hashCode(): Int = device.value.hashCode()
}
