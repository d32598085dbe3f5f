/*
 * Copy failure for wrong paper, passing byte 5 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyWrongPaperException extends CopyException {

    public CopyWrongPaperException() {
        super((byte) 5, 0, "Wrong Paper", null);
    }
}
