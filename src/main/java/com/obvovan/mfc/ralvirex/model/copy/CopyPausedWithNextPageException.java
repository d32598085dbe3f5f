/*
 * Paused-copy error: a RalviRexException built from a fixed message, fixed byte codes, zero and
 * null.
 */
package com.obvovan.mfc.ralvirex.model.copy;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class CopyPausedWithNextPageException extends RalviRexException {

	public CopyPausedWithNextPageException() {
		super("Waiting for next page", (byte) 33, (byte) 8, 0, null);
	}
}
