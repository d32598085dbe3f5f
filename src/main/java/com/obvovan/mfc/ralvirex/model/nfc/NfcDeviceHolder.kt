/*
 * Observable contract holding one current Device, which clear() resets.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.observable.Observable

interface NfcDeviceHolder : Observable {
    var device: Device
    fun clear()
}
