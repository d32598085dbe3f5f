package com.galbeza.bloomsdk.pushscan;

/**
 * Takes no arguments; every instance carries the same code 17 and message.
 */
public final class PushScanRegistrationLimitException extends PushScanException {
    public PushScanRegistrationLimitException() {
        super(
                (byte) 17,
                0,
                "Limit Registration",
                null);
    }

}
