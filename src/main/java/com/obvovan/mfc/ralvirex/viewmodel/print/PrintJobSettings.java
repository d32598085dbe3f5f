/*
 * Extends a print settings entry with a copy count and a page range. Equality and hashing cover
 * these three fields plus whatever the superclass compares.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

public final class PrintJobSettings extends PrintSettingsEntry {
    /**
     * The constructor does not set these fields, so each stays 0 until assigned.
     */
    public int copies;
    public int endPage;
    public int startPage;
    public PrintJobSettings(PrintSettingsType settingsType, String name, int value, boolean enabled, boolean selected) {
        super(settingsType, name, value, enabled, selected);
    }

    @Override
    public final boolean equals(Object obj) {
        // Also false for null, because instanceof fails.
        if (obj instanceof PrintJobSettings) {
            PrintJobSettings printJobSettings = (PrintJobSettings) obj;
            if (this.copies == printJobSettings.copies && this.startPage == printJobSettings.startPage && this.endPage == printJobSettings.endPage && super.equals(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31, in the same order equals checks them; int
        // overflow simply wraps.
        return (((((super.hashCode() * 31) + this.copies) * 31) + this.startPage) * 31) + this.endPage;
    }
}
