/*
 * Callbacks for a device being set up and for the end of setup.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import com.galbeza.bloomsdk.device.Device;

public abstract interface WiFiSetupListener {

	public abstract void onDeviceSetup(Device device);

	public abstract void onSetupCompleted();
}
