/*
 * Detects a device at an address matching a filter; detect returns nothing, so results appear only
 * in the observable properties.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable

interface DeviceDetector : Observable {
    fun detect(address: String, filter: DeviceFilter, tryCount: Int = 1)

    val detecting: Boolean
    val detectedDevice: Device?
    val error: RalviRexException?
}
