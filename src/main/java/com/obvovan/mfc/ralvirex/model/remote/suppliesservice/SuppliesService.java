/*
 * Reads a device's supplies as RemindInfo and switches that device's supply notifications on or
 * off.
 */
package com.obvovan.mfc.ralvirex.model.remote.suppliesservice;

import com.galbeza.bloomsdk.device.Device;

public abstract interface SuppliesService {

	public abstract RemindInfo getSupplies(Device device);

	public abstract void setNotifyEnabled(Device device, boolean enabled);
}
