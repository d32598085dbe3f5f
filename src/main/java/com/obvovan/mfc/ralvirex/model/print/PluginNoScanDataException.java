/*
 * Plugin error with message "No Data", byte code 4, and zero.
 */
package com.obvovan.mfc.ralvirex.model.print;

public final class PluginNoScanDataException extends PluginException {
    public PluginNoScanDataException() {
        super("No Data", (byte) 4, 0, null);
    }
}
