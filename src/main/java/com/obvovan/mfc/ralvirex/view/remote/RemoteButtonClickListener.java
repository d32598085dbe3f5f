/*
 * Dispatches view clicks for several remote screens, and kind chooses the action. Kind 0 defers
 * the guidance; kinds 1 and 2 forward a later or skip action to a fragment's host activity. Kind 3
 * shows an information dialog, kind 4 deletes the scan setting, and any other kind launches the
 * scan setting screen through a result launcher. Each branch casts target to the type its kind
 * expects, so a mismatch throws ClassCastException on the click.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialogFragment;

public final class RemoteButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RemoteButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RemoteGuidanceActivity activity = (RemoteGuidanceActivity) this.target;
                activity.onLater();
                return;
            }
            case 1: {
                FragmentActivity activity = ((RemoteGuidancePrintFragment) this.target).getActivity();
                RemoteGuidancePrintFragment.PrintFragmentListener callbacks = null;
                // A detached fragment returns a null activity, and a host that does not implement
                // PrintFragmentListener also leaves callbacks null. In both cases the click does nothing.
                if (activity instanceof RemoteGuidancePrintFragment.PrintFragmentListener) {
                    callbacks = (RemoteGuidancePrintFragment.PrintFragmentListener) activity;
                }
                if (callbacks != null) {
                    callbacks.onLater();
                }
                return;
            }
            case 2: {
                FragmentActivity activity = ((RemoteGuidanceScanFragment) this.target).getActivity();
                RemoteGuidanceScanFragment.ScanFragmentListener callbacks = null;
                // Same host lookup as kind 1: a detached fragment or a host that does not
                // implement ScanFragmentListener leaves callbacks null.
                if (activity instanceof RemoteGuidanceScanFragment.ScanFragmentListener) {
                    callbacks = (RemoteGuidanceScanFragment.ScanFragmentListener) activity;
                }
                // The skip button, shown only when the guidance was reached from the selection.
                if (callbacks != null) {
                    callbacks.onSkip();
                }
                return;
            }
            case 3: {
                RemoteNotificationActivity activity = (RemoteNotificationActivity) this.target;
                // The dialog message joins two string resources with a blank line between them,
                // and the dialog is shown under the activity's info dialog tag.
                new MessageDialogFragment(Integer.valueOf(2131821492), null, null,
                        activity.getString(2131821486) + "\n\n" + activity.getString(2131821208), null, null,
                        Integer.valueOf(2131821277), null, null, true)
                        .show(activity.getSupportFragmentManager(), activity.getInfoDialogTag());
                return;
            }
            case 4: {
                RemoteScanSettingActivity activity = (RemoteScanSettingActivity) this.target;
                // The ServiceSetupObserver of kind 5 is registered as the completion handler of
                // the deletion that deleteSetting returns, so it runs once that deletion
                // completes.
                activity.getViewModel().deleteSetting().invokeOnCompletion(new ServiceSetupObserver(activity, 5));
                return;
            }
            default: {
                RemoteSettingActivity activity = (RemoteSettingActivity) this.target;
                // Launching through the activity's result launcher returns the scan setting
                // screen's result to RemoteSettingActivity.
                activity.getActivityResultLauncher().launch(new Intent(activity, RemoteScanSettingActivity.class));
                return;
            }
        }
    }
}
