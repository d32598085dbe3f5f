/*
 * Plugin error with message "No Data", byte code 3, and zero.
 */
package com.obvovan.mfc.ralvirex.model.print;

public final class PluginNoPrintDataException extends PluginException {
    public PluginNoPrintDataException() {
        super("No Data", (byte) 3, 0, null);
    }
}
