/*
 * Publishes the device's pushScanSupported flag into the mediator each time a Device arrives.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.toDeviceInfo

internal class PushScanCapabilityHandler(private val thisApply: MediatorLiveData<Boolean>) : (Device) -> Unit {
    override operator fun invoke(device: Device) {
        thisApply.setValue(device.toDeviceInfo().pushScanSupported)
    }
}
