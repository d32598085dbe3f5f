/*
 * Publishes true into the mediator for each incoming Device whose device info reports ledType 1,
 * and false otherwise.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.toDeviceInfo

internal class LedModelHandler(private val thisApply: MediatorLiveData<Boolean>) : (Device) -> Unit {
    override operator fun invoke(device: Device) {
        thisApply.setValue(device.toDeviceInfo().ledType == 1)
    }
}
