package com.obvovan.mfc.ralvirex.view.remote;

import android.view.View;

/**
 * Kind 0 (the primary button) registers push scan; any other kind (the quaternary button) opens the
 * portal site.
 */
public final class RemoteSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoteSettingActivity activity;

    public RemoteSettingClickListener(RemoteSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.getViewModel().registerPushScan();
                return;
            }
            default: {
                activity.getViewModel().generatePortalUrl();
                return;
            }
        }
    }
}
