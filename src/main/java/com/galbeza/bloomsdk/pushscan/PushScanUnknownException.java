/*
 * Exception passing zero codes, the message "Unknown" and null to PushScanException.
 */
package com.galbeza.bloomsdk.pushscan;

public final class PushScanUnknownException extends PushScanException {
    public PushScanUnknownException() {
        super((byte)0, 0, "Unknown", null);
    }
}
