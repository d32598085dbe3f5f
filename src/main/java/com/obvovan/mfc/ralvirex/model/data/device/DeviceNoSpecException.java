/*
 * No-spec error: the caller's errorCode is passed on together with a fixed message and fixed byte
 * codes.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceNoSpecException extends RalviRexException {

	public DeviceNoSpecException(int errorCode) {
		super("No Spec device", (byte) 4, (byte) 18, errorCode, null);
	}
}
