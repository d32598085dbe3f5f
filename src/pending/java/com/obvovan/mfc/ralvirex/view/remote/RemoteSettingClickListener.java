package com.obvovan.mfc.ralvirex.view.remote;

import android.view.View;

/**
 * Kind 0 forwards the click to onPrimaryButtonClick; any other kind forwards it to
 * onSecondaryButtonClick.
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
                activity.getViewModel().onPrimaryButtonClick();
                return;
            }
            default: {
                activity.getViewModel().onSecondaryButtonClick();
                return;
            }
        }
    }
}
