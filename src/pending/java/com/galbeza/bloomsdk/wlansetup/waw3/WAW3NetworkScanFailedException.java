package com.galbeza.bloomsdk.wlansetup.waw3;

public final class WAW3NetworkScanFailedException extends WAW3SetupException {
    public WAW3NetworkScanFailedException() {
        // Carries no message and no cause.
        super(null);
    }
}
