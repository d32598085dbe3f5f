package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.u_2;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot;

public final class DeviceStateHolder {

    public final u_2<Device> device;

    public final u_2<Boolean> connecting;

    public final u_2<DeviceStatusSnapshot> status;

    public final u_2<Boolean> enabled;

    public final u_2<Boolean> supported;

    public final u_2<Boolean> configured;

    public DeviceStateHolder(Device device, boolean enabled, boolean configured, DeviceStatusSnapshot status) {
        this.device = new u_2<>(device);
        // Connecting always starts false, whatever device or status is passed in.
        this.connecting = new u_2<>(false);
        // Constructed and discarded; no field keeps it.
        new u_2<>(false);
        this.status = new u_2<>(status);
        this.enabled = new u_2<>(enabled);
        // Supported comes from whether the device is P2P connecting, not from a parameter, and it
        // is read only once, here.
        this.supported = new u_2<>(DeviceExtensionKt.isP2pConnecting(device));
        this.configured = new u_2<>(configured);
    }
}
