/*
 * Copy failure for empty ink, passing byte 7 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyInkEmptyException extends CopyException {

    public CopyInkEmptyException() {
        super((byte) 7, 0, "Ink Empty", null);
    }
}
