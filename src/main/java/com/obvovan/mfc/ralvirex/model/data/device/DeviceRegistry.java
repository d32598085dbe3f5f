/*
 * Device list changed through add, remove and update and read back as an array, with connect and
 * selected-device access.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.galbeza.bloomsdk.device.Device;

import app.ui.observe.DeviceEvent;

public interface DeviceRegistry extends DeviceEvent {

	void addDevice(Device device);
	void removeDevice(Device device);
	void updateDevice(Device device);
	Device[] getDevices();

	void connectDevice(Device device);
	Device getSelected();
}
