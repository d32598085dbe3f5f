/*
 * Device-not-found error: a fixed message, fixed byte codes, zero and null are passed to
 * RalviRexException.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceNotFoundException extends RalviRexException {

	public DeviceNotFoundException() {
		super("Device not found", (byte) 1, (byte) 18, 0, null);
	}
}
