/*
 * Observes two RemoteGuidanceActivity LiveData sources through the observer's d method, and kind
 * chooses which. Kind 0 shows error dialog info; any other kind reacts to the device state. After
 * handling a value, each branch calls k(null) on the source it observes, and both branches ignore
 * a null value. For a READY device it records the OFP phase with FIRMWARE_CHECK status in the
 * setup service and starts the firmware check. For OFFLINE or BUSY it shows a pre-check error
 * dialog under a tag for that state and passes the state to updateDeviceState.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import androidx.lifecycle.Observer;

import com.galbeza.bloomsdk.remote.RemotePreCheckException;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService;
import com.obvovan.mfc.ralvirex.model.remote.SetupService;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo;
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel;

import app.dialog.MessageDialogFragment;
import errormapping.ErrorDialogMapper;
import errors.ErrorDialogInfo;

import kotlin.NoWhenBranchMatchedException;

public final class RemoteGuidanceObserver implements Observer {
    public final int kind;
    public final RemoteGuidanceActivity activity;

    public RemoteGuidanceObserver(RemoteGuidanceActivity remoteGuidanceActivity, int kind) {
        this.kind = kind;
        this.activity = remoteGuidanceActivity;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0: {
                ErrorDialogInfo info = (ErrorDialogInfo) obj;
                // If the activity is destroyed or the info is null, no dialog is shown and k(null)
                // is not called.
                if (!activity.isDestroyed() && info != null) {
                    String tag = activity.errorDialogTag;
                    String positiveButton = info.positiveButton;
                    // Without custom buttons the dialog falls back to a single default button.
                    (positiveButton == null && info.negativeButton == null
                            ? new MessageDialogFragment(null, null, info.title, info.message, null, null,
                            Integer.valueOf(2131821277), null, null, false, 883)
                            : new MessageDialogFragment(null, null, info.title, info.message, positiveButton,
                            info.negativeButton, null, null, null, false, 963))
                            .show(activity.getSupportFragmentManager(), tag);
                    // Called only after the dialog has been handed to the fragment manager.
                    activity.getViewModel().errorInfo.k(null);
                }
                return;
            }
            default: {
                DeviceStateForService state = (DeviceStateForService) obj;
                // A null state is ignored; a state other than the three listed throws
                // NoWhenBranchMatchedException.
                if (state != null) {
                    switch (state) {
                        case READY: {
                            activity.getViewModel().deviceState.k(null);
                            RemoteGuidanceViewModel model = activity.getViewModel();
                            // The phase is fixed at OFP here rather than taken from an existing
                            // info.
                            SetupServiceInfo info = new SetupServiceInfo(SetupServicePhase.OFP,
                                    SetupServiceStatus.FIRMWARE_CHECK);
                            SetupService setupService = model.setupService;
                            // The info is updated and then saved before startFirmwareCheck runs,
                            // so the setup service already holds FIRMWARE_CHECK when the check
                            // begins.
                            setupService.updateInfo(info);
                            setupService.saveInfo(info);
                            activity.getViewModel().startFirmwareCheck();
                            break;
                        }
                        case OFFLINE: {
                            // The pre-check code goes to toRemoteError and then to dialog text;
                            // the offline and busy branches differ only in this code and in the
                            // dialog tag.
                            ErrorDialogInfo info = ErrorDialogMapper.toDialogInfo(
                                    DeviceExtensionKt.toRemoteError(new RemotePreCheckException(0)));
                            new MessageDialogFragment(null, null, info.title, info.message, info.positiveButton,
                                    info.negativeButton, null, null, null, false, 1987)
                                    .show(activity.getSupportFragmentManager(), activity.offlineDialogTag);
                            activity.getViewModel().deviceState.k(null);
                            // The state is passed on after k(null), taken from the local variable
                            // rather than from the LiveData.
                            activity.getViewModel().updateDeviceState(state);
                            break;
                        }
                        case BUSY: {
                            ErrorDialogInfo info = ErrorDialogMapper.toDialogInfo(
                                    DeviceExtensionKt.toRemoteError(new RemotePreCheckException(268435456)));
                            new MessageDialogFragment(null, null, info.title, info.message, info.positiveButton,
                                    info.negativeButton, null, null, null, false, 1987)
                                    .show(activity.getSupportFragmentManager(), activity.busyDialogTag);
                            activity.getViewModel().deviceState.k(null);
                            activity.getViewModel().updateDeviceState(state);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return;
            }
        }
    }
}
