/*
 * Wi-Fi Direct connect error: a fixed message and fixed codes, and unlike the other device errors
 * it passes 2 rather than 0.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceP2PNotConnectException extends RalviRexException {

	public DeviceP2PNotConnectException() {
		super("Could not connect Wi-Fi Direct", (byte) 17, (byte) 18, 2, null);
	}
}
