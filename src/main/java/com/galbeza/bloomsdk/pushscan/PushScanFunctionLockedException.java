/*
 * Exception passing byte code 19, zero, "Function Locked" and null to PushScanException.
 */
package com.galbeza.bloomsdk.pushscan;

public final class PushScanFunctionLockedException extends PushScanException {

    public PushScanFunctionLockedException() {
        super(
                (byte) 19,
                0,
                "Function Locked",
                null);
    }

}
