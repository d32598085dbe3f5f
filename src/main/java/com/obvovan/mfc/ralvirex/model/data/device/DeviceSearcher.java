/*
 * Searches for one device by serial number and filter within a timeout given in seconds;
 * isSearching, getDevice and getError report the outcome.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

import app.ui.observe.DeviceEvent;

public interface DeviceSearcher extends DeviceEvent {

	boolean isSearching();

	void startSearch(String serialNumber, DeviceFilter predicate, int timeoutSecs);

	Device getDevice();

	RalviRexException getError();
}
