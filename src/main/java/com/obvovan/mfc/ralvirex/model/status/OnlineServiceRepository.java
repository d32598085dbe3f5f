/*
 * Device-event contract that registers an OnlineService for a device and exposes online service
 * info as a map from string keys to arrays.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.galbeza.bloomsdk.device.Device;

import app.ui.observe.DeviceEvent;

import java.util.HashMap;

public interface OnlineServiceRepository extends DeviceEvent {

	public abstract void registerOnlineService(OnlineService service, Device device);

	public abstract HashMap<String, OnlineServiceInfo[]> getOnlineServices();
}
