/*
 * Copy failure for an unrecognised cartridge, passing byte 9 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyUnknownCartridgeException extends CopyException {

    public CopyUnknownCartridgeException() {
        super((byte) 9, 0, "Unknown Cartridge", null);
    }
}
