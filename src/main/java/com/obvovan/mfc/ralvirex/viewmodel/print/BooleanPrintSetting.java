/*
 * A print-settings entry carrying an on/off flag, compared and hashed by that flag together with
 * the base entry's own equality and hash.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

public final class BooleanPrintSetting extends PrintSettingsEntry {
    public boolean checked;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BooleanPrintSetting && this.checked == ((BooleanPrintSetting) obj).checked && super.equals(obj)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Base hash times 31 plus the flag's hash keeps hashCode consistent with equals, which
        // checks both parts.
        return Boolean.hashCode(this.checked) + (super.hashCode() * 31);
    }

    public BooleanPrintSetting(PrintSettingsType type, String tag, int labelRes, boolean visible, boolean checked) {
        super(type, tag, labelRes, visible, checked);
    }
}
