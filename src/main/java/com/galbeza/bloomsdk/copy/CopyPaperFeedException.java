/*
 * Copy failure for paper feed, passing byte 3 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyPaperFeedException extends CopyException {

    public CopyPaperFeedException() {
        super((byte) 3, 0, "Paper Feed", null);
    }
}
