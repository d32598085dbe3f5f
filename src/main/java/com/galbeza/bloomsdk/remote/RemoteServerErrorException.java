package com.galbeza.bloomsdk.remote;

/**
 * Exception thrown when server returns an error
 */
public final class RemoteServerErrorException extends RemoteException {
    /**
     * The byte 0x13 sets this type apart from 0x14 and 0x15 used by the sibling exceptions.
     */
    public RemoteServerErrorException(int errorCode) {
        super((byte) 0x13, errorCode, "server error", null);
    }
}
