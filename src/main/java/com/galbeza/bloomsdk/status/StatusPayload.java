/*
 * Immutable pair of a one-byte code and a raw byte payload, both stored as given.
 */
package com.galbeza.bloomsdk.status;

public final class StatusPayload {
    public final byte code;
    public final byte[] payload;

    public StatusPayload(byte code, byte[] payload) {
        this.code = code;
        this.payload = payload;
    }
}
