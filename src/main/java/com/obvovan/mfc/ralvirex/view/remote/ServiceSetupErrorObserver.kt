/*
 * Observer whose mode picks which value it renders on the service setup screen. Each mode casts
 * the untyped value to its own type, so pairing a mode with the wrong source fails with a cast
 * exception. Mode 0 fills the error title and message views. Mode 1 shows an error dialog only
 * while the activity is resumed and the init state is still CHECKING_LINK_STATE or UNINITIALIZED.
 * Mode 2 drives the network step's progress icon. Any other mode opens the received URL and
 * finishes the activity with RESULT_OK.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.widget.TextView
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepProgress
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState
import com.obvovan.mint.ProgressResultIcon
import com.obvovan.mint.ResultIcon
import logging.Logger
import org.koin.core.context.GlobalContext

class ServiceSetupErrorObserver(val activity: ServiceSetupActivity,
                                val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val errorInfo = p1 as ErrorDialogInfo?
                GlobalContext.get().get<Logger>().debug("Log.ServiceSetupActivity::showErrorMessage e = ${errorInfo?.let { e ->
                    e.errorDetail?.errorCode?.toString()
                }}", null)
                activity.findViewById<TextView>(R.id.error_title).let { title ->
                    activity.findViewById<TextView>(R.id.error_message).let { message ->
                        if (errorInfo != null) {
                            // The message starts as the text carried by the error; one specific
                            // error code replaces it with a string resource.
                            var text = errorInfo.message
                            GlobalContext.get().get<Logger>().debug("Log.ServiceSetupActivity::showErrorMessage e != null", null)
                            // This error code gets a dedicated message instead of the one delivered with the error
                            if (errorInfo.errorDetail?.errorCode?.toString() == "AS0311-00000000") {
                                text = activity.getString(R.string.as_German_error_message)
                            }
                            title.text = activity.getString(R.string.servicesetup_error_retry_title)
                            message.text = text
                        } else {
                            GlobalContext.get().get<Logger>().debug("Log.ServiceSetupActivity::showErrorMessage e == null", null)
                            // A null error means there is no detail to show. The title switches to
                            // the unknown-error string and the message is cleared.
                            title.text = activity.getString(R.string.setup_unknown_error)
                            message.text = null
                        }
                    }
                }
            }
            1 -> {
                val error = p1 as ErrorDialogInfo?
                if (error != null && activity.isResumed && activity.viewModel.initStateLiveData.let {
                            (it.value == RemoteInitState.CHECKING_LINK_STATE ) || (it.value == RemoteInitState.UNINITIALIZED)}) {
                    GlobalContext.get().get<Logger>().debug("Log.ServiceSetupActivity::activeError.observe.error=($error)", null)
                    val errorCode = error.errorDetail?.errorCode?.toString()
                    // That one error code selects ABORT_NO_DEVICE_TAG. Any other code, or a
                    // missing one, selects ABORT_OTHER_ERROR_TAG, so the two cases open under
                    // different dialog tags.
                    activity.showErrorDialog(error, if (errorCode == "AS0108-00000002") activity.ABORT_NO_DEVICE_TAG else activity.ABORT_OTHER_ERROR_TAG)
                }
            }
            2 -> {
                p1 as RemoteStepState
                val icon = activity.findViewById<ProgressResultIcon>(R.id.servicesetup_network_icon)
                // DONE ends the icon with a success result and ERROR with a warning result.
                // IN_PROGRESS starts the icon, and PENDING stops it without a result.
                when (p1.progress) {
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
            else -> {
                val url = p1 as String?
                if (!url.isNullOrEmpty() && activity.isResumed) {
                    // When the view model asks for the thank-you step, moveToNext runs before the
                    // URL is opened. The activity then returns RESULT_OK and finishes either way.
                    // A null or empty URL, or a paused activity, does nothing.
                    if (activity.viewModel.shouldShowThankYou()) {
                        activity.moveToNext(activity)
                    }
                    activity.openUrl(url)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
