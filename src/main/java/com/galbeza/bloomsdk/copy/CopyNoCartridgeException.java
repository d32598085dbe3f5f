/*
 * Copy failure for a missing cartridge, passing byte 8 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyNoCartridgeException extends CopyException {

    public CopyNoCartridgeException() {
        super((byte) 8, 0, "No Cartridge", null);
    }
}
