package com.obvovan.mfc.ralvirex.view.remote;

import com.galbeza.bloomsdk.remote.RemotePreCheckException;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

import app.dialog.MessageDialogFragment;
import errorinfo.ErrorInfoConverter;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.Observer;

/**
 * One observer serves two sources: kind 0 takes firmware update steps, any other kind takes device
 * states.
 */
public final class RemoteNotificationObserver implements Observer {

    public final int kind;
    public final RemoteNotificationActivity activity;

    public RemoteNotificationObserver(RemoteNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep state = (SpecialFirmUpdatableViewModel.FirmwareUpdateStep) o;
                // A step counts only when the generated switch map gives 1 for it; a null step
                // maps to -1 and is ignored, and so is any step once the activity is destroyed.
                if (!activity.isDestroyed() && (state == null ? -1
                        : RemoteNotificationActivity.WhenMappings.$SwitchMap$com$brother$mfc$ralvirex$viewmodel$remote$SpecialFirmUpdatableViewModel$FirmwareUpdateStep[state.ordinal()])
                        == 1) {
                    new MessageDialogFragment(null, Integer.valueOf(2131821550), null, null, null, null,
                            Integer.valueOf(2131821277), null, null, false, 893)
                            .k(activity.getSupportFragmentManager(), activity.tagFirmwareUpdateFinishMessage);
                    // Reset the step so the dialog is shown only once
                    activity.getViewModel().firmwareUpdateStep.k(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE);
                }
                return;
            }
            default: {
                DeviceStateForService service = (DeviceStateForService) o;
                // A null state is ignored. A non-null state other than READY, OFFLINE or BUSY
                // throws NoWhenBranchMatchedException.
                if (service != null) {
                    switch (service) {
                        case READY:
                            activity.getViewModel().deviceStateForService.k(null);
                            activity.getViewModel().onDeviceReady();
                            break;
                        case OFFLINE:
                            // OFFLINE and BUSY both show an error dialog under their own tag, then
                            // pass the state to onDeviceUnavailable.
                            activity.showErrorDialog(ErrorInfoConverter.convert(DeviceExtensionKt.toError(new RemotePreCheckException(1))),
                                    activity.tagOfflineError);
                            activity.getViewModel().deviceStateForService.k(null);
                            activity.getViewModel().onDeviceUnavailable(service);
                            break;
                        case BUSY:
                            activity.showErrorDialog(ErrorInfoConverter.convert(DeviceExtensionKt.toError(new RemotePreCheckException(268435457))),
                                    activity.tagBusyError);
                            activity.getViewModel().deviceStateForService.k(null);
                            activity.getViewModel().onDeviceUnavailable(service);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return;
            }
        }
    }
}
