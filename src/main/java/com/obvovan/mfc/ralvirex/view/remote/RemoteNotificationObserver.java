package com.obvovan.mfc.ralvirex.view.remote;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.galbeza.bloomsdk.remote.RemotePreCheckException;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

import app.dialog.MessageDialogFragment;
import app.errors3.ErrorDialogInfo;
import app.util2.CommonUtils;

/**
 * One observer serves the remote notification screen's sources: kind 0 takes firmware update
 * steps, kind 1 device states, kind 2 the busy flag (which disables and dims the action menu item),
 * and any other kind error dialogs.
 */
public final class RemoteNotificationObserver implements Observer<Object> {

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
                // Only the end of feeding counts; a null step, any other step, or a destroyed
                // activity is ignored.
                if (!activity.isDestroyed() && state == SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING) {
                    new MessageDialogFragment(null, Integer.valueOf(2131821550), null, null, null, null,
                            Integer.valueOf(2131821277), null, null, false)
                            .show(activity.getSupportFragmentManager(), activity.getTagFirmwareUpdateFinishMessage());
                    // Reset the step so the dialog is shown only once
                    activity.getViewModel().getFirmwareUpdateStep().setValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE);
                }
                return;
            }
            case 1: {
                DeviceStateForService service = (DeviceStateForService) o;
                // A null state is ignored. READY starts the firmware check; OFFLINE and BUSY show
                // an error dialog under their own tag, then report the state for an error check.
                if (service != null) {
                    switch (service) {
                        case READY:
                            activity.getViewModel().getDeviceState().setValue(null);
                            activity.getViewModel().startSpecialFirmUpdateCheck();
                            break;
                        case OFFLINE:
                            activity.showErrorDialog(CommonUtils.resolveService(DeviceExtensionKt.toRalviRexException(new RemotePreCheckException(1))),
                                    activity.getTagOfflineError());
                            activity.getViewModel().getDeviceState().setValue(null);
                            activity.getViewModel().needErrorCheck(service);
                            break;
                        case BUSY:
                            activity.showErrorDialog(CommonUtils.resolveService(DeviceExtensionKt.toRalviRexException(new RemotePreCheckException(268435457))),
                                    activity.getTagBusyError());
                            activity.getViewModel().getDeviceState().setValue(null);
                            activity.getViewModel().needErrorCheck(service);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 2: {
                Boolean busy = (Boolean) o;
                // actionMenuItem can be null before the options menu exists, so both steps check
                // it first.
                MenuItem item = activity.getActionMenuItem();
                if (item != null) {
                    item.setEnabled(!busy);
                }
                MenuItem iconItem = activity.getActionMenuItem();
                if (iconItem != null) {
                    Drawable icon = iconItem.getIcon();
                    if (icon != null) {
                        // While busy the icon is drawn at 178 of 255, about 70% opacity. When not
                        // busy it returns to full opacity.
                        icon.setAlpha(!busy.booleanValue() ? 255 : 178);
                    }
                }
                return;
            }
            default: {
                ErrorDialogInfo info = (ErrorDialogInfo) o;
                if (!activity.isDestroyed() && info != null) {
                    activity.showErrorDialog(info, activity.getTagFirmwareUpdateError());
                }
                return;
            }
        }
    }
}
