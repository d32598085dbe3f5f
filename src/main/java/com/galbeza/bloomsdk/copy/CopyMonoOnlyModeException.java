/*
 * Copy failure for mono-only mode, passing byte 10 to CopyException.
 */
package com.galbeza.bloomsdk.copy;

public final class CopyMonoOnlyModeException extends CopyException {

    public CopyMonoOnlyModeException() {
        super((byte) 10, 0, "Mono only mode", null);
    }
}
