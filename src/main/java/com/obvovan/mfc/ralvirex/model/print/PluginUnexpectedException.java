/*
 * Plugin error with message "Unexpected exception", byte code 0, and zero.
 */
package com.obvovan.mfc.ralvirex.model.print;

public final class PluginUnexpectedException extends PluginException {
    public PluginUnexpectedException() {
        super("Unexpected exception", (byte) 0, 0, null);
    }
}
