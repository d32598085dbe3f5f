/*
 * Plugin error with message "No capability", byte code 2, and zero.
 */
package com.obvovan.mfc.ralvirex.model.print;

public final class PluginScanNotSupportException extends PluginException {
    public PluginScanNotSupportException() {
        super("No capability", (byte) 2, 0, null);
    }
}
