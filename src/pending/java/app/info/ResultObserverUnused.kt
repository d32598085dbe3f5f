// Branches of the R8-merged ResultObserver that no code in this tree selects (no ResultObserver(target, N) is
// built with these N): moved out of ResultObserver unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.info

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import app.errors3.ErrorDialogInfo
import app.dialog.LinkDialogFragment
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import app.logging2.SettingsListener
import app.remote.hasPrimaryValue
import app.support.resolveService
import app.tracking.trackStateDetail
import analytics.AnalyticsTracker
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.registerDeviceEvent
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotificationLoadContentFailedException
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.ChangeEWSPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceManualSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.notification.FullScreenMessageActivity
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import com.obvovan.mint.R
import com.obvovan.mint.ResultIcon
import org.koin.core.context.GlobalContext

/**
 * Routes one observed value to the handling for a single screen, picked by the action number. Each
 * branch casts the payload to one screen type and the value to the type that branch expects. It
 * then shows a MessageDialogFragment, starts another screen, or updates views. Many branches then
 * clear the view-model field that carried the value, so the same value does not trigger the
 * reaction a second time. A payload or value of the wrong type for its action number throws a
 * ClassCastException at the cast.
 */
private fun unusedResultObserverBranches(payload: Any, action: Int, value: Any?) {
    when (action) {
            0 -> with(payload as FeedbackAction) {
                val value = value as Boolean?
        Log.d("INFOACT", "onCheckedChanged")
        // ready becomes true when any option is still loading and false when none are. It becomes
        // null when the options list itself is null, because `?.any` short-circuits before it
        // runs.
        activity.viewModel.value.ready.value = activity.viewModel.value.options.value?.any { it.isLoading.value == true }
        }
            3 -> with(payload as ShowAppQsgActivity) {
                val error = value as RalviRexException?
                if (error != null && this.isResumed) {
                    val (title, message) = error.resolveService()
                    MessageDialogFragment(message = message, title = title, positiveTitleId = R.string.ok).show(this.supportFragmentManager, null)
                    // Clearing errorState after the dialog is shown keeps a later delivery of the
                    // same state from opening a second dialog.
                    viewModel.errorState.value = null
                }
            }
            8 -> with(payload as DeviceManualSearchActivity) {
                val success = value as Boolean
                if (success) {
                    // A registration event is logged only when the device was not detected. The
                    // logger comes from the Koin global context. If registeredDevice is null,
                    // nothing is logged but the flow continues.
                    if (!viewModel.detected) {
                        val logger = GlobalContext.get().get<SettingsListener>()
                        viewModel.registeredDevice?.let { logger.registerDeviceEvent(it) }
                    }
            // The next screen receives the detected flag as an extra. The loading flag is cleared,
            // RESULT_OK is set for the caller, and the screen finishes; a false value skips all of
            // this.
            startActivity(Intent(this, ServicePrepareActivity::class.java).apply { putExtra("ServicePrepareActivity.extra_registered", viewModel.detected ) })
                    viewModel.loading.value = false
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            9 -> with(payload as DeviceSettingActivity) {
            val error = value as ErrorDialogInfo?
            if (this.isDestroyed || this.isFinishing || error == null || !this.isResumed) return@with

            // When both detail fields are null, a plain dialog with an OK button is used. If
            // either detail field is present, the detail variant is built instead, and it passes
            // no positiveTitleId.
            val dialogFragment = if (error.detailTitle == null && error.detailMessage == null) {
                MessageDialogFragment(title = error.title, message = error.message, positiveTitleId = R.string.ok)
            } else {
                MessageDialogFragment(title = error.title, message = error.message, detailTitle = error.detailTitle, detailMessage = error.detailMessage)
            }
            // Any exception from show, such as the IllegalStateException FragmentManager throws
            // once state is saved, is caught and dropped, so the dialog is simply not shown.
            try{
                dialogFragment.show(this.supportFragmentManager, "")
            }catch (e: Exception){
                // no-op
            }
        }
            10 -> with(payload as DeviceSwitchActivity) {
                val activityReused = value as Boolean
                // The model-selection screen is launched through launcher only when the value is
                // true and the screen is resumed; any other value does nothing.
                if (activityReused && this.isResumed) {
                launcher.launch(Intent(this, SelectSetupModelActivity::class.java))
            }
            }
            12 -> with(payload as NfcMainActivity) {
                val error = value as RalviRexException?
                if (error != null) {
                    // The error code is compared as a string. "AS1501-00000001" shows nothing,
                    // "AS1501-00000002" shows a LinkDialogFragment, and every other code shows a
                    // dialog built from resolveService.
                    when (error.errorCode.toString()) {
                        "AS1501-00000001" -> {}
                        "AS1501-00000002" -> LinkDialogFragment(null).show(this.supportFragmentManager, null)
                        else -> {
                            val (title, message) = error.resolveService()

                            MessageDialogFragment(title = title, message = message, positiveTitleId = R.string.ok)
                                .show(this.supportFragmentManager, "tag.handover_error_message")
                        }
                    }
                    // errorLive is cleared for every non-null error, including the code that shows
                    // nothing, so each error is handled once.
                    viewModel.errorLive.value = null
                }
            }
            13 -> with(payload as FullScreenMessageActivity) {
                val result = value as Message?
                val setTitle: (String?) -> Unit = { title ->
                    val titleView = TextView(this).apply {
                        text = title
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                        setTextColor(resources.getColor(R.color.black, theme))
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                        layoutParams = ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }

                    supportActionBar?.apply {
                        show()
                        setCustomView(titleView)
                    }
                }
                // A null Message changes nothing, so the title and the web content stay as they
                // were.
                result?.let {
                    setTitle(result.title)
                    val contentUrl = result.contentUrl
                    try {
                        // contentLoaded is set to true before loading starts, so it stays true
                        // even when loadUrl throws and the failure goes to reportError.
                        viewModel.contentLoaded.value = true
                        contentUrl?.let {
                            binding.webView.loadUrl(it)
                        } ?: run {
                            // A message without a content URL loads about:blank, which replaces
                            // any page shown before.
                            binding.webView.loadUrl("about:blank")
                        }
                    } catch (e: Exception) {
                        viewModel.reportError(NotificationLoadContentFailedException(cause = e))
                    }
                }
            }
            14 -> with(payload as PrintExcelSheetSelectActivity) {
                val error = value as RalviRexException?
                if (error != null) {
                    binding.progressIndicator.visibility = View.INVISIBLE
                    val errorInfo = error.resolveService()
                    val (title, message) = errorInfo
                    val errCode = (errorInfo.detail)?.errorCode?.toString()
                    // Two error codes get their numbers put into the resolved message; every other
                    // code shows the message unchanged.
                    val resultStr = when (errCode) {
                        "AS0201-00000009" -> {
                            message?.let { s ->
                                val exception = ((errorInfo.detail) as? RalviRexException)?.cause as? PrintExecutionException
                                // The default is "20MB". When the cause is a
                                // PrintExecutionException with value 9, its message is read as a
                                // size in KB and divided by 1024. For example, "10240" gives
                                // "10MB" and "1500" gives "1MB" through integer division; text
                                // that is not a number falls back to 20*1024, giving "20MB".
                                var result = "20MB"
                                exception?.apply {
                                    if (this.value == 9) {
                                        val pdfMaxSize =
                                            this.message?.toIntOrNull()?.let { it } ?: (20 * 1024)
                                        result = "${pdfMaxSize / 1024}MB"
                                    }
                                }
                                // The resolved message serves as the format string. If it is null,
                                // the raw error code is shown instead.
                                String.format(s, result)
                            } ?: errCode
                        }

                        "AS0201-0000000A" -> {
                            message?.let { s ->
                                val exception = ((errorInfo.detail) as? RalviRexException)?.cause as? PrintExecutionException
                                // The count defaults to 50. A PrintExecutionException with value
                                // 10 supplies it through its message, so "30" gives 30, and text
                                // that is not a number keeps 50.
                                var result = 50
                                exception?.apply {
                                    if (this.value == 10) {
                                        result = this.message?.toIntOrNull() ?: 50
                                    }
                                }
                                String.format(s, result)
                            } ?: errCode
                        }

                        else -> {
                            message
                        }
                    }
                    // The dialog is shown first and errorState is cleared after it. A null error
                    // leaves the progress indicator and the dialogs untouched.
                    MessageDialogFragment(title = title, message = resultStr, positiveTitleId = R.string.ok).show(supportFragmentManager, "tag_show.error.message")
                    viewModel.errorState.value = null
                } else {
                    NO_SELECTION
                }
            }
            15 -> with(payload as ScanBoxFragment) {
                val isEmpty = value as Boolean?
                val activity = activity?.apply {
                    // Whenever the value changes, the options menu is invalidated so it is built
                    // again. When the fragment has no activity, the safe call skips this.
                    this.invalidateOptionsMenu()
                }
                Unit
            }
            16 -> with(payload as ConnectSetupApActivity) {
                val error = value as ErrorDialogInfo?

        if (error == null || viewModel.apReady.value != false || !this.isResumed) return@with

        // The dialog offers set-up-again and cancel buttons and uses errorTag as its tag. The
        // error field is not cleared here.
        MessageDialogFragment(
            title = error.title,
            message = error.message,
            positiveTitleId = R.string.set_up_again,
            negativeTitleId = R.string.cancel
        ).show(this.supportFragmentManager, errorTag)
            }
            20 -> with(payload as SetupHelpActivity) {
                val error = value as ErrorDialogInfo?
                if (error != null && this.isResumed) {
                    (MessageDialogFragment(title = error.title, message = error.message, positiveTitleId = R.string.ok)).show(this.supportFragmentManager, null)
                }
            }
            21 -> with(payload as SetupResultActivity) {
                val error = value as ErrorDialogInfo?
                if (error != null) {
                    // An error stops the progress icon on a warning result and turns the note text
                    // grey. A null error changes no views.
                    binding.progressIcon.stopWithResult(ResultIcon.ResultType.WARNING)
                    binding.noteText.setTextColor(getColor(R.color.grey8))
                } else {
                    launchId
                }
            }
            else -> with(payload as StartSetupModeActivity) {
                val error = value as ErrorDialogInfo?
                if (error != null) {
                    // While choices holds a value, the error is neither shown nor cleared, so it
                    // stays pending in errorState.
                    if (viewModel.choices.value != null) return@with
                    MessageDialogFragment(title = error.title, message = error.message, positiveTitleId = R.string.ok).show(this.supportFragmentManager, null)
                    viewModel.errorState.value = null
                } else {
                    launchId
                }
            }
    }
}
