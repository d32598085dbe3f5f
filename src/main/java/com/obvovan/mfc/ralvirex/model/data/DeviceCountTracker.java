package com.obvovan.mfc.ralvirex.model.data;

import com.galbeza.bloomsdk.device.Device;

/**
 * Every call identifies the count by both the device and the CountType.
 */
public interface DeviceCountTracker {

	void recordCount(Device device, CountType countType);
	boolean isCountLimited(Device device, CountType countType);
}
