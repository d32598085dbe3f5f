/*
 * Storage-full error with category 3, the caller's errCode and no cause. It shares the third value
 * 6 with ScanNotSupportedException.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class ScanStorageFullException extends RalviRexException {

	public ScanStorageFullException(int errCode) {
		super("Storage Full", (byte) 3, (byte) 6, errCode, null);
	}
}
