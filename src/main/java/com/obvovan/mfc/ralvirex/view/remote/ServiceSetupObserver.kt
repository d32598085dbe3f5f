/*
 * Observer shared by ServiceSetupActivity in modes 0 to 4 and RemoteScanSettingActivity in every
 * other mode. Each mode casts both the activity and the value to the types it expects. Modes 0 and
 * 1 react to a true flag by moving to the guide screen or completing setup. Mode 2 shows a confirm
 * error dialog and clears initErrorLiveData, and mode 3 drives the link-check icon. Mode 4 opens a
 * URL and finishes, and the last branch shows a throwable, or finishes with RESULT_OK when there
 * is none.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.content.Intent
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepProgress
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState
import com.obvovan.mint.ProgressResultIcon
import com.obvovan.mint.ResultIcon
import logging.Logger
import org.koin.core.context.GlobalContext

class ServiceSetupObserver(val activity: BaseActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                activity as ServiceSetupActivity
                // A null value fails the Boolean cast. A false value, or a paused activity, leaves
                // everything unchanged.
                if (p1 as Boolean && activity.isResumed) {
                    // The new info keeps the current phase and sets the status to GUIDE. It
                    // becomes the view model's serviceInfo, is published to and then removed from
                    // the setup service store, and is passed to ServicePrepareActivity as an
                    // extra.
                    val info = SetupServiceInfo(
                        phase = activity.viewModel.serviceInfo.phase,
                        status = SetupServiceStatus.GUIDE
                    )
                    activity.viewModel.apply {
                        this.serviceInfo = info
                        this.setupServiceStore.publishInfo(info)
                        this.setupServiceStore.removeInfo(info)
                    }
                    activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).putExtra("ServicePrepareActivity.extra.service_info", info))
                    activity.finish()
                }
            }
            1 -> {
                activity as ServiceSetupActivity
                if (p1 as Boolean && activity.isResumed) {
                    activity.completeSetup()
                }
            }
            2 -> {
                activity as ServiceSetupActivity
                val error = p1 as ErrorDialogInfo?
                if (error != null && activity.isResumed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServiceSetupActivity::confirmError.observe.error=($error)", null)
                    // Errors of category 5 are shown with their own dialog tag
                    val tag = if (error.errorDetail?.errorCode?.major?.toInt() == 5) activity.CANCEL_ERROR_TAG else activity.CONFIRM_ERROR_TAG
                    // An error code with any other major, or no code at all, uses
                    // CONFIRM_ERROR_TAG.
                    activity.showErrorDialog(error, tag)
                    // initErrorLiveData is reset only after the dialog is shown, and only for a
                    // non-null error while the activity is resumed.
                    activity.viewModel.initErrorLiveData.value = null
                }
            }
            3 -> {
                activity as ServiceSetupActivity
                val icon = activity.findViewById<ProgressResultIcon>(R.id.servicesetup_linkcheck_icon)
                val stepState = p1 as RemoteStepState
                // This is the same progress-to-icon mapping as the network step, applied to the
                // link-check icon.
                when (stepState.progress) {
                    RemoteStepProgress.DONE -> {
                        icon.stopWithResult(ResultIcon.ResultType.SUCCESS)
                    }
                    RemoteStepProgress.ERROR -> {
                        icon.stopWithResult(ResultIcon.ResultType.WARNING)
                    }
                    RemoteStepProgress.IN_PROGRESS -> {
                        icon.start()
                    }
                    RemoteStepProgress.PENDING -> {
                        icon.stop()
                    }
                }
            }
            4-> {
                activity as ServiceSetupActivity
                val url = p1 as String?
                if (!url.isNullOrEmpty() && activity.isResumed) {
                    // Unlike the URL branch in ServiceSetupErrorObserver, no thank-you step runs
                    // before the URL opens.
                    activity.openUrl(url)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                // A non-null throwable is shown and the activity stays open. Null means success,
                // so the activity returns RESULT_OK and finishes.
                activity as RemoteScanSettingActivity
                (p1 as Throwable?)?.let { throwable ->
                    activity.showError(throwable)
                } ?: kotlin.run {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
