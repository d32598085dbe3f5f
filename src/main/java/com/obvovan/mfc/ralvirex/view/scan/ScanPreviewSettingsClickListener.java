package com.obvovan.mfc.ralvirex.view.scan;

import android.content.Intent;
import android.view.View;

/**
 * Callback delegate for click-related operations.
 */
public final class  ScanPreviewSettingsClickListener implements View.OnClickListener {
    /**
     * Kind 0 opens preview settings through settingsLauncher with the current preview parameter.
     * Any other kind shares the pages (the view model's share; the listener named it proceed).
     */
    public final int kind;
    public final ScanPreviewActivity activity;

    public ScanPreviewSettingsClickListener(ScanPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, ScanPreviewSettingsActivity.class);
                intent.putExtra("ScanPreviewSettingsActivity::extra.parameter", activity.getViewModel().getPreviewParameters().getValue());
                activity.getSettingsLauncher().launch(intent);
                return;
            }
            default: {
                activity.getViewModel().share();
                return;
            }
        }
    }

}
