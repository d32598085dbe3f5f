/*
 * Contract for holding one Device that callers can read and replace.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import com.galbeza.bloomsdk.device.Device;

import app.ui.observe.DeviceEvent;

public interface DeviceHolder extends DeviceEvent {

    Device getDevice();

    void setDevice(Device device);
}
