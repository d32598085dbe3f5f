/*
 * No-network error: a RalviRexException built from a fixed message, fixed byte codes, zero and
 * null.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceNoNetworkException extends RalviRexException {

	public DeviceNoNetworkException() {
		super("No Network available", (byte) 3, (byte) 18, 0, null);
	}
}
