/*
 * Fixed-content error with category 4, code 0 and no cause. It passes the same third value, 6, as
 * ScanStorageFullException.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class ScanNotSupportedException extends RalviRexException {

	public ScanNotSupportedException() {
		super("Current device does not support scan function", (byte) 4, (byte) 6, 0, null);
	}
}
