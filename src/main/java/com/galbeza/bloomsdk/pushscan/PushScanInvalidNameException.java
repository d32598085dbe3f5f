/*
 * Exception passing byte code 20, zero, "Invalid Name" and null to PushScanException.
 */
package com.galbeza.bloomsdk.pushscan;

public final class PushScanInvalidNameException extends PushScanException {

    public PushScanInvalidNameException() {
        super(
                (byte) 20,
                0,
                "Invalid Name",
                null);
    }

}
