/*
 * Serves ServiceSetupActivity as a Kotlin function callback with four roles chosen by kind, and
 * each call returns Unit. Kind 0 and any kind above 2 react to a completion flag. When the flag is
 * true and the screen is resumed, they build a SetupServiceInfo that keeps the current phase with
 * status ACTIVATE (kind 0) or GUIDE (the others). They store that info in the view model, publish
 * it to the setup service store and then remove it. Finally they pass it to ServicePrepareActivity
 * and finish. Kinds 1 and 2 map a step's RemoteStepProgress onto one of two ProgressResultIcon
 * views.
 */
package com.obvovan.mfc.ralvirex.view.remote;

import android.content.Intent;

import com.obvovan.mfc.ralvirex.model.remote.SetupService;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo;
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepProgress;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState;
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.obvovan.mint.ResultIcon;

import kotlin.NoWhenBranchMatchedException;

public final class ServiceSetupStateObserver implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    /**
     * Kind 0 and kinds above 2 take Boolean flags; kinds 1 and 2 take RemoteStepState values for
     * two different icon views.
     */
    public final int kind;
    public final ServiceSetupActivity activity;

    public ServiceSetupStateObserver(ServiceSetupActivity serviceSetupActivity, int kind) {
        this.kind = kind;
        this.activity = serviceSetupActivity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean done = (Boolean) obj;
                // Unboxing a null flag throws NullPointerException; a false flag or a screen that
                // is not resumed changes nothing.
                if (done && activity.isScreenResumed()) {
                    // Only the status is new; the phase is read from the view model's current
                    // info, so that info must already be set.
                    SetupServiceInfo info = new SetupServiceInfo(activity.getViewModel().getServiceInfo().getPhase(), SetupServiceStatus.ACTIVATE);
                    ServiceSetupViewModel model = activity.getViewModel();
                    model.setServiceInfo(info);
                    SetupService setupService = activity.getViewModel().getSetupServiceStore();
                    // The info is published and then removed, in that order; the same object is
                    // also put into the next screen's intent, which requires it to be Parcelable
                    // or Serializable.
                    setupService.publishInfo(info);
                    setupService.removeInfo(info);
                    activity.startActivity(new Intent(activity, ServicePrepareActivity.class)
                            .putExtra("ServicePrepareActivity.extra.service_info", info));
                    // Finishing removes this screen from the back stack, so Back from
                    // ServicePrepareActivity does not return here.
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                RemoteStepState state = (RemoteStepState) obj;
                // The icon is looked up again on every change, and a null state throws at
                // getProgress below.
                ProgressResultIcon icon = (ProgressResultIcon) activity.findViewById(2131231599);
                RemoteStepProgress progress = state.getProgress();
                // DONE stops the icon with a success result, ERROR stops it with a warning,
                // PENDING stops it with no result and IN_PROGRESS starts it.
                switch (progress) {
                    case DONE:
                        icon.stopWithResult(ResultIcon.ResultType.SUCCESS);
                        break;
                    case PENDING:
                        icon.stop();
                        break;
                    case IN_PROGRESS:
                        icon.start();
                        break;
                    case ERROR:
                        icon.stopWithResult(ResultIcon.ResultType.WARNING);
                        break;
                    default:
                        // Reached only if RemoteStepProgress gains a value that this switch does
                        // not list.
                        throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                RemoteStepState state = (RemoteStepState) obj;
                // Same mapping as kind 1, applied to a different icon view.
                ProgressResultIcon icon = (ProgressResultIcon) activity.findViewById(2131231603);
                RemoteStepProgress progress = state.getProgress();
                switch (progress) {
                    case DONE:
                        icon.stopWithResult(ResultIcon.ResultType.SUCCESS);
                        break;
                    case PENDING:
                        icon.stop();
                        break;
                    case IN_PROGRESS:
                        icon.start();
                        break;
                    case ERROR:
                        icon.stopWithResult(ResultIcon.ResultType.WARNING);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean done = (Boolean) obj;
                if (done && activity.isScreenResumed()) {
                    // Same flow as kind 0, except that the new status is GUIDE.
                    SetupServiceInfo info = new SetupServiceInfo(activity.getViewModel().getServiceInfo().getPhase(), SetupServiceStatus.GUIDE);
                    ServiceSetupViewModel model = activity.getViewModel();
                    model.setServiceInfo(info);
                    SetupService setupService = activity.getViewModel().getSetupServiceStore();
                    setupService.publishInfo(info);
                    setupService.removeInfo(info);
                    activity.startActivity(new Intent(activity, ServicePrepareActivity.class)
                            .putExtra("ServicePrepareActivity.extra.service_info", info));
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
