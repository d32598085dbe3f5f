/*
 * Copy failure for an open cover, passing byte 6 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyCoverOpenException extends CopyException {

    public CopyCoverOpenException() {
        super((byte) 6, 0, "Cover Open", null);
    }
}
