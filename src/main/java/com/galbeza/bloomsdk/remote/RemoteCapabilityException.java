package com.galbeza.bloomsdk.remote;

/**
 * Exception thrown when getting capabilities failed
 */
public final class RemoteCapabilityException extends RemoteException {
    /**
     * The byte 0x15 sets this type apart from 0x13 and 0x14 used by the sibling exceptions.
     */
    public RemoteCapabilityException(int errorCode) {
        super((byte) 0x15, errorCode, "get capability failed", null);
    }
}
