package com.obvovan.mfc.ralvirex.view.remote;

import androidx.lifecycle.Observer;

import app.dialog.MessageDialogFragment;
import errors.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.view.BaseActivity;

/**
 * Kind 0 expects a LinkToServiceSiteActivity and an ErrorDialogInfo. Any other kind expects a
 * RemoteSettingActivity, ignores the value and only rebuilds the options menu.
 */
public final class ActivityStateObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public ActivityStateObserver(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0: {
                LinkToServiceSiteActivity siteActivity = (LinkToServiceSiteActivity) activity;
                ErrorDialogInfo info = (ErrorDialogInfo) obj;
                // Null info, or an activity in the background, shows no dialog and starts no
                // follow-up work.
                if (info != null && siteActivity.isForeground) {
                    new MessageDialogFragment(null, null, info.title, info.message, info.positiveButton, info.negativeButton,
                            null, null, null, false, 963)
                            .k(siteActivity.getSupportFragmentManager(), "LinkToServiceSite.error_dialog");
                    // Continue the follow-up work on the main dispatcher.
                    kotlinx.coroutines.i.c(siteActivity, R4.m_2.a, null,
                            new LinkToServiceSiteActivity$onCreate$6$1(siteActivity, null), 2);
                }
                return;
            }
            default:
                ((RemoteSettingActivity) activity).invalidateOptionsMenu();
                return;
        }
    }
}
