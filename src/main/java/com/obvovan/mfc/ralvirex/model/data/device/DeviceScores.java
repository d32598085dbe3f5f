package com.obvovan.mfc.ralvirex.model.data.device;

import com.galbeza.bloomsdk.device.Device;

/**
 * Gives each device a boxed Integer for cost, rank and signal, and the app uptime and monthly
 * average page count that notification logs report (null when not known).
 */
public interface DeviceScores {

	Integer getCost(Device device);
	Integer getRank(Device device);
	Integer getSignal(Device device);
	Integer getAppUptime(Device device);
	Integer getMonthlyAvgPageCount(Device device);
}
