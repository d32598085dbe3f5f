/*
 * Reacts to LiveData changes on the scan preview screen. Kind 0 shows a non-null ErrorDialogInfo
 * as an error dialog; any other kind ignores the value and rebuilds the options menu.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import app.errors3.ErrorDialogInfo;

import androidx.lifecycle.Observer;

/**
 * Corresponds to an {@link Observer}.
 *
 * Provides the {@link #onChanged(Object)} callback.
 *
 */
public final class ScanPreviewObserver implements Observer {
    public final int kind;
    public final ScanPreviewActivity activity;

    public ScanPreviewObserver(ScanPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                ErrorDialogInfo errorDialogInfo = (ErrorDialogInfo) o;
                // While the screen is not resumed, the error stays set in the view model. Null
                // values, including the null written after showing, are skipped.
                if (errorDialogInfo != null && activity.isScreenResumed()) {
                    activity.showErrorDialog(errorDialogInfo);
                    // Clear the error once it has been shown
                    activity.getViewModel().getErrors().setValue(null);
                }
                return;
            }
            default: {
                activity.invalidateOptionsMenu();
                return;
            }
        }
    }

}
