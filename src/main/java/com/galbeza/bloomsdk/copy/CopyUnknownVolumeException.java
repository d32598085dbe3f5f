/*
 * Copy failure for an unknown volume, passing byte 11 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyUnknownVolumeException extends CopyException {

    public CopyUnknownVolumeException() {
        super((byte) 11, 0, "Unknown Volume", null);
    }
}
