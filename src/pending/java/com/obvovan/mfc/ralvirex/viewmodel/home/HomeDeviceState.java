package com.obvovan.mfc.ralvirex.viewmodel.home;

import androidx.lifecycle.u_2;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot;

public final class HomeDeviceState {

    public final Device device;

    public final boolean online;

    public final u_2<DeviceStatusSnapshot> status;

    public HomeDeviceState(Device device, boolean online, DeviceStatusSnapshot status) {
        this.device = device;
        this.online = online;
        // Created empty and then set with k, so status holds the given snapshot from construction
        // on.
        this.status = new u_2<>();
        this.status.k(status);
    }
}
