package com.obvovan.mfc.ralvirex.model.data;

import com.galbeza.bloomsdk.device.Device;

/**
 * Every call identifies the count by both the device and the CountType.
 */
public interface DeviceCountTracker {

	void recordCount(Device device, CountType countType);
	boolean isCountLimited(Device device, CountType countType);
	/** Counts countType for the device together with the licence answers (document to result) given for it. */
	void incrementCount(CountType countType, java.util.Map<?, ?> answers, Device device);
}
