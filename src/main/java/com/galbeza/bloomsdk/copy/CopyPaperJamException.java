/*
 * Copy failure for a paper jam, passing byte 4 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyPaperJamException extends CopyException {

    public CopyPaperJamException() {
        super((byte) 4, 0, "Paper Jam", null);
    }
}
