/*
 * Device listing contract exposing a priority and online flag, with add, remove and update
 * callbacks.
 */
package com.galbeza.bloomsdk.device;

public interface DeviceInfo {

	int getPriority();
	boolean isOnline();
	void onDeviceAdded(Device value);
	void onDeviceRemoved(Device value);
	void onDeviceUpdated(Device value);
}
