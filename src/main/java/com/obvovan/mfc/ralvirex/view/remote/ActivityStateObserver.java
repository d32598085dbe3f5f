/*
 * Observes LiveData for two activities, and kind chooses which. Kind 0 shows the service site
 * activity's pending error as a message dialog and then clears it. Any other kind ignores the
 * value and rebuilds the remote setting activity's options menu on every change. The activity
 * passed in must have the type its kind casts to.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import androidx.lifecycle.Observer;

import app.dialog.MessageDialogFragment;
import app.errors3.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.view.BaseActivity;

public final class ActivityStateObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public ActivityStateObserver(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                LinkToServiceSiteActivity siteActivity = (LinkToServiceSiteActivity) activity;
                ErrorDialogInfo info = (ErrorDialogInfo) obj;
                // A null value, which is what clearing leaves, or an activity that is not resumed
                // shows no dialog and leaves the state as it is.
                if (info != null && siteActivity.isResumed()) {
                    new MessageDialogFragment(null, null, info.title, info.message, info.positiveButton, info.negativeButton,
                            null, null, null, false)
                            .show(siteActivity.getSupportFragmentManager(), "LinkToServiceSite.error_dialog");
                    // The shown error is cleared on the main dispatcher.
                    siteActivity.clearDialogState();
                }
                return;
            }
            default:
                ((RemoteSettingActivity) activity).invalidateOptionsMenu();
                return;
        }
    }
}
