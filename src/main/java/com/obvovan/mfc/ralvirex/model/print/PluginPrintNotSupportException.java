/*
 * Plugin error with message "No capability", byte code 1, and zero.
 */
package com.obvovan.mfc.ralvirex.model.print;

public final class PluginPrintNotSupportException extends PluginException {
    public PluginPrintNotSupportException() {
        super("No capability", (byte) 1, 0, null);
    }
}
