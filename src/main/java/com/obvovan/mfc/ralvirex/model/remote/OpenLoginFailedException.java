/*
 * Login failure with an empty message, fixed byte codes 32 and 1, and an extended code supplied by
 * the caller.
 */
package com.obvovan.mfc.ralvirex.model.remote;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public final class OpenLoginFailedException extends RalviRexException {
    public OpenLoginFailedException(final int extendedCode) {
        super("", (byte) 32, (byte) 1, extendedCode, null);
    }
}
