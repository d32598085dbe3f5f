/*
 * Pairs a fixed device and online flag with an observable status snapshot.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home;

import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot;

public final class HomeDeviceState {

    public final Device device;

    public final boolean online;

    public final MutableLiveData<DeviceStatusSnapshot> status;

    public HomeDeviceState(Device device, boolean online, DeviceStatusSnapshot status) {
        this.device = device;
        this.online = online;
        this.status = new MutableLiveData<>();
        // postValue delivers on a later main-thread pass, so status.getValue() can still be null
        // right after construction.
        this.status.postValue(status);
    }
}
