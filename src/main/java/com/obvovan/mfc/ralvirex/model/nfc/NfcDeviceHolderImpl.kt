/*
 * Keeps the current Device in a private field and notifies observers with the key "device"
 * whenever it is assigned or cleared.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable

class NfcDeviceHolderImpl : BaseObservable(), NfcDeviceHolder {

    /**
     * Starts as an EmptyDevice, so device is never null.
     */
    private var _device: Device = EmptyDevice()
    override var device: Device
        get() = _device
        set(value) {
            _device = value
            notifyChanged("device")
        }

    override fun clear() {
        _device = EmptyDevice()
        notifyChanged("device")
    }
}
