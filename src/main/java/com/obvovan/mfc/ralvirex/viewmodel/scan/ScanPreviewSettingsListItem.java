package com.obvovan.mfc.ralvirex.viewmodel.scan;

import java.util.ArrayList;

public final class ScanPreviewSettingsListItem extends ScanPreviewSettings {
    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public ArrayList items;

    public ScanPreviewSettingsListItem(ScanPreviewSettingsType scanPreviewSettingsType, String text, int index, ScanPreviewItem scanPreviewItem) {
        super(scanPreviewSettingsType, text, index, scanPreviewItem);
    }
}
