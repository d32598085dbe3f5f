/*
 * Wraps a device and its related screen state in LiveData holders seeded from the constructor
 * arguments. connecting starts at false, and supported is computed once from
 * DeviceExtensionKt.isP2pConnecting(device) when the holder is built.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device;

import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot;

public final class DeviceStateHolder {

    public final MutableLiveData<Device> device;

    public final MutableLiveData<Boolean> connecting;

    public final MutableLiveData<DeviceStatusSnapshot> status;

    public final MutableLiveData<Boolean> enabled;

    public final MutableLiveData<Boolean> supported;

    public final MutableLiveData<Boolean> configured;

    public DeviceStateHolder(Device device, boolean enabled, boolean configured, DeviceStatusSnapshot status) {
        // The same device object given here is what isP2pConnecting reads below.
        this.device = new MutableLiveData<>(device);
        this.connecting = new MutableLiveData<>(false);
        // Constructed and discarded; no field keeps it.
        new MutableLiveData<>(false);
        this.status = new MutableLiveData<>(status);
        this.enabled = new MutableLiveData<>(enabled);
        // Evaluated only here; posting a different device later does not recompute this flag.
        this.supported = new MutableLiveData<>(DeviceExtensionKt.isP2pConnecting(device));
        this.configured = new MutableLiveData<>(configured);
    }
}
