/*
 * A settings row with no state of its own; it passes type, text, index and the current item
 * straight to ScanPreviewSettings.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan;

public final class ScanPreviewSettingsSimpleItem extends ScanPreviewSettings {
    public ScanPreviewSettingsSimpleItem(ScanPreviewSettingsType scanPreviewSettingsType, String text, int index, ScanPreviewItem scanPreviewItem) {
        super(scanPreviewSettingsType, text, index, scanPreviewItem);
    }
}
