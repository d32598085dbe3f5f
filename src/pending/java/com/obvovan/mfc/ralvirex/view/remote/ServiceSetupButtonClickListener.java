/*
 * Handles two ServiceSetupActivity buttons, and kind chooses which. Kind 0 shows the dialog under
 * the activity's dialog tag. Any other kind shows the cancel dialog while setup is in progress;
 * otherwise it cancels setup, opens MainActivity and finishes.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.content.Intent;
import android.view.View;

import com.obvovan.mfc.ralvirex.view.home.MainActivity;

public final class ServiceSetupButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ServiceSetupActivity activity;

    public ServiceSetupButtonClickListener(ServiceSetupActivity serviceSetupActivity, int kind) {
        this.kind = kind;
        this.activity = serviceSetupActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.showDialog(activity.dialogTag);
                return;
            default:
                // While a step is running, cancelling goes through the confirmation dialog instead
                // of stopping setup directly.
                if (activity.getViewModel().isInProgress()) {
                    activity.showCancelDialog();
                } else {
                    activity.getViewModel().cancelSetup();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
                return;
        }
    }
}
