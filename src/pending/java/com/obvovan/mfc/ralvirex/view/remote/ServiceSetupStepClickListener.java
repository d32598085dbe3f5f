/*
 * Handles three step actions of ServiceSetupActivity, and kind chooses which: 0 opens the service
 * URL, 1 retries the current step, and any other kind skips it.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.view.View;

public final class ServiceSetupStepClickListener implements View.OnClickListener {
    public final int kind;
    public final ServiceSetupActivity activity;

    public ServiceSetupStepClickListener(ServiceSetupActivity serviceSetupActivity, int kind) {
        this.kind = kind;
        this.activity = serviceSetupActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                String url = activity.getViewModel().serviceUrl.getValue();
                // If serviceUrl holds no value yet, the click does nothing.
                if (url != null) {
                    activity.openServiceUrl(url);
                }
                return;
            }
            case 1:
                activity.getViewModel().retryStep();
                return;
            default:
                activity.getViewModel().skipStep();
                return;
        }
    }
}
