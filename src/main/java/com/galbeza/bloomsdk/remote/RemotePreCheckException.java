/*
 * Reports a failed pre-check, passing a fixed category byte, the given error code and a message
 * upward.
 */
package com.galbeza.bloomsdk.remote;

/**
 * Exception thrown when pre-checking failed
 */
public final class RemotePreCheckException extends RemoteException {
    public RemotePreCheckException(int errorCode) {
        super((byte) 0x14, errorCode, "error while pre-checking", null);
    }
}
