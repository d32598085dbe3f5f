package com.obvovan.mfc.ralvirex.viewmodel.scan;

import java.util.ArrayList;

public final class ScanPreviewSettingsListItem extends ScanPreviewSettings {
    /**
     * The choices offered for this row (the current one among them). The constructor never sets
     * this, so it stays null until assigned.
     */
    public ArrayList<? extends ScanPreviewItem> items;

    public ScanPreviewSettingsListItem(ScanPreviewSettingsType scanPreviewSettingsType, String text, int index, ScanPreviewItem scanPreviewItem) {
        super(scanPreviewSettingsType, text, index, scanPreviewItem);
    }
}
