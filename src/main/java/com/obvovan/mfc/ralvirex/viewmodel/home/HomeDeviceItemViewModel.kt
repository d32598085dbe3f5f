/*
 * Wraps one device for the home screen with a fixed device and add flag and a mutable status
 * holder.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home

import androidx.lifecycle.MutableLiveData

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.status.StatusInfo

class HomeDeviceItemViewModel(
    val device: Device,
    val canAddDevice: Boolean,
    status: StatusInfo? = null
) {
    val status: MutableLiveData<StatusInfo?> = MutableLiveData()

    init {
        // postValue sets the value later on the main thread, so status.value stays null right
        // after construction.
        this.status.postValue(status)
    }
    /**
     * A getter, so the value is computed again on every read rather than cached.
     */
    val p2pDevice: Boolean get() = device.isP2pConnecting()
}
