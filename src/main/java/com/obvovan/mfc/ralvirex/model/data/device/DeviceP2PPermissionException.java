/*
 * Permission error that uses the same two byte codes as the Wi-Fi Direct connect error but takes
 * its errorCode from the caller.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class DeviceP2PPermissionException extends RalviRexException {

	public DeviceP2PPermissionException(int errorCode) {
		super("No Location Permission", (byte) 17, (byte) 18, errorCode, null);
	}
}
