/*
 * Exception passing byte code 34, zero, "File Not Found" and null to PushScanException.
 */
package com.galbeza.bloomsdk.pushscan;

public final class PushScanFileNotFoundException extends PushScanException {

    public PushScanFileNotFoundException() {
        super(
                (byte) 34,
                0,
                "File Not Found",
                null);
    }

}
