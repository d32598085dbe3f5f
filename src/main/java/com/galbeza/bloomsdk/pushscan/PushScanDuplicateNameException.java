/*
 * Exception passing byte code 18, zero, "Duplicate Name" and null to PushScanException.
 */
package com.galbeza.bloomsdk.pushscan;

public final class PushScanDuplicateNameException extends PushScanException {

    public PushScanDuplicateNameException() {
        super(
                (byte) 18,
                0,
                "Duplicate Name",
                null);
    }

}
