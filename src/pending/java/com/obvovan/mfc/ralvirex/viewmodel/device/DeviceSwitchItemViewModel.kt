package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.isP2pAvailable
import com.obvovan.mfc.ralvirex.model.status.StatusInfo

class DeviceSwitchItemViewModel(
        device: Device,
        registered: Boolean,
        supported: Boolean,
        current: Boolean = false,
        canRemove: Boolean = false,
        status: StatusInfo? = null
) {
    val device: MutableLiveData<Device> = MutableLiveData(device)
    val current: MutableLiveData<Boolean> = MutableLiveData(current)
    val registered: MutableLiveData<Boolean> = MutableLiveData(registered)
    val status: MutableLiveData<StatusInfo?> = MutableLiveData(status)
    val supported: MutableLiveData<Boolean> = MutableLiveData(supported)
    /**
     * Computed once from the constructor's device, so posting a new device later does not update
     * this flag.
     */
    val p2pDevice: MutableLiveData<Boolean> = MutableLiveData(device.isP2pAvailable())
    val canRemove: MutableLiveData<Boolean> = MutableLiveData(canRemove)
}
