package com.obvovan.mfc.ralvirex.model.data.device;

import com.galbeza.bloomsdk.device.Device;

/**
 * Gives each device a boxed Integer for cost, rank and signal.
 */
public interface DeviceScores {

	Integer getCost(Device device);
	Integer getRank(Device device);
	Integer getSignal(Device device);
}
