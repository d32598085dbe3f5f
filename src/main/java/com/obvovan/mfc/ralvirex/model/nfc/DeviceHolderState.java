/*
 * Observable store that holds one Device. Each setDevice call stores the new value and then
 * notifies observers under the key "device". The order matters because observers that read
 * getDevice during notification then see the new value.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import com.obvovan.mfc.ralvirex.model.observable.ObservableStore;

import com.galbeza.bloomsdk.device.Device;

public final class DeviceHolderState extends ObservableStore implements DeviceHolder {

    public Device device;

    @Override
    public final Device getDevice() {
        return device;
    }

    @Override
    public final void setDevice(Device device) {
        this.device = device;
        notifyObservers("device");
    }

    public DeviceHolderState(int capacity) {
        super();
    }
}
