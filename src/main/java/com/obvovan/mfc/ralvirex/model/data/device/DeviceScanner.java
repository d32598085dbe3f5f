/*
 * A scan starts with a repository type and a filter and ends with stop; its state, raw device list
 * and error can be read back.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

import java.util.ArrayList;

import app.ui.observe.DeviceEvent;

public interface DeviceScanner extends DeviceEvent {

	void startScan(DeviceRepositoryType type, DeviceFilter filter);
	void stop();
	boolean isScanning();
	ArrayList getDevices();
	RalviRexException getError();
}
