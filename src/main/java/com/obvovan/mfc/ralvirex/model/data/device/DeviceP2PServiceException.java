/*
 * Location-service error: a fixed message, fixed byte codes, zero and null are passed to
 * RalviRexException.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceP2PServiceException extends RalviRexException {

	public DeviceP2PServiceException() {
		super("No Location Service", (byte) 18, (byte) 18, 0, null);
	}
}
