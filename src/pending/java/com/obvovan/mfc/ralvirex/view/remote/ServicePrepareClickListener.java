/*
 * Handles the two buttons of the service-preparation screen. Kind 0 hides the dialog, then either
 * moves to the BPLUS activation phase or ends setup and returns to MainActivity. Any other kind
 * resets the view model and shows the guide for the phase held in setupInfoHolder.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus;
import com.obvovan.mfc.ralvirex.view.home.MainActivity;

public final class ServicePrepareClickListener implements View.OnClickListener {
    public final int kind;
    public final ServicePrepareActivity activity;

    public ServicePrepareClickListener(ServicePrepareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.getViewModel().dialogVisible.k(Boolean.FALSE);
                if (activity.getViewModel().serviceRepository.isBplusActivatable()) {
                    activity.getViewModel().moveToPhase(new SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.ACTIVATE));
                } else {
                    // When BPLUS cannot be activated, setup is finished first, then MainActivity
                    // is started and this activity reports RESULT_OK to its caller before
                    // finishing.
                    activity.getViewModel().finishSetup();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            default: {
                activity.getViewModel().reset();
                // The guide keeps the phase read from setupInfoHolder after the reset, with the
                // status set to GUIDE.
                activity.getViewModel().showGuide(new SetupServiceInfo(activity.setupInfoHolder.get().getPhase(), SetupServiceStatus.GUIDE));
                return;
            }
        }
    }
}
