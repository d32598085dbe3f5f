/*
 * Routes LiveData changes to one of several setup, copy, firmware and notification screens,
 * choosing behaviour from an integer case number fixed at construction. Each branch casts the
 * stored screen object and the emitted value, then shows a dialog, toggles a button, launches the
 * next screen, or finishes the current one. Several branches set the observed LiveData back to
 * null after acting, and their own null checks then ignore that reset, so one error or result is
 * handled once. Beyond payload and caseId the observer keeps no state.
 */
package app.info

import android.widget.Button
import android.content.Intent
import androidx.lifecycle.Observer
import app.errors3.ErrorDialogInfo
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.setup.FirstSetupActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import analytics.AnalyticsTracker
import app.support.trackStateDetail
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import org.koin.core.context.GlobalContext
import app.support.resolveService
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.device.ChangeEWSPasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import app.utils.CommonUtils.Companion.hasPrimaryValue
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity

/**
 * Dispatches on caseId, and casts payload to the type that caseId expects. A caseId paired with
 * the wrong payload throws ClassCastException on the first change. A caseId no screen selects
 * does nothing.
 */
class ResultObserver(
    private val payload: Any,
    private val caseId: Int,
) : Observer<Any?> {

    /**
     * The type of value depends on the branch; where it is cast to a non-null type (cases 2, 5,
     * 17, 18), a null emission throws instead of being skipped.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            1 -> with(payload as ChangePasswordActivity) {
                val error = value as RalviRexException?
                if (error != null && this.isResumed) {
                    // resolveService yields a pair that is destructured title first, then message.
                    val (title, message) = error.resolveService()
                    MessageDialogFragment(message = message, title = title, positiveTitleId = R.string.ok).show(supportFragmentManager, null)
                    // When the screen is not resumed this reset is skipped and the error stays in
                    // the LiveData.
                    viewModel.error.value = null
                }
            }
            2 -> with(payload as SendTimeActivity) {
                val success = value as Boolean
                if (success && this.isResumed) {
                // The quick-start guide is launched and the setup logged as a pass before this
                // screen finishes; a false value does nothing.
                launcher.launch(Intent(this, ShowAppQsgActivity::class.java))
                    viewModel.logSetupResult(HwSetupResultType.PASS)
                finish()
            }
            }
            4 -> with(payload as EntryActivity) {
                // A null string means no forced update is pending, as does a destroyed or
                // finishing activity.
                val result = value as String?
                if (this.isDestroyed || this.isFinishing || result == null) return@with

                (UpdateDialogFragment(result).also {
                    // The activity keeps a reference to the shown dialog in its dialogFragment
                    // field.
                    dialogFragment = it
                })
                    .show(this.supportFragmentManager, forceUpdateTag)
                // Clearing the update type makes the next emission null, so the dialog is not
                // shown twice.
                viewModel.forceUpdateType.value = null
            }
            5 -> with(payload as CopyActivity) {
                val enabled = value as Boolean
                // The execute button sits inside the progress-button layout, so it is found by id
                // there instead of through the binding.
                val executeButton = binding.progressButton.findViewById<Button>(R.id.progress_execute_button)
                executeButton.isEnabled = enabled
            }
            6 -> with(payload as ChangeEWSPasswordActivity) {
                val error = value as RalviRexException?
                if (error != null) {
                    val (title, message) = error.resolveService()
                    // Unlike case 1, this dialog is shown without a resumed check, and it uses
                    // cancelAction as its fragment tag.
                    MessageDialogFragment(title = title, message = message, positiveTitleId = R.string.ok).show(supportFragmentManager, ChangeEWSPasswordActivity.cancelAction)
                    viewModel.passwordError.value = null
                }
            }
            7 -> with(payload as CompleteSetupActivity) {
                // Only an explicit false acts; true and null are ignored.
                val loading = value as Boolean?
                if (loading == false) {
                    if (!viewModel.isNotificationPhase) {
                        val remoteFunction = viewModel.selectedDevice.value?.getRemoteFunction()?.takeIf { it.serverConfig?.hasPrimaryValue() == true }
                        // Every condition must hold: a remote function with a primary server
                        // value, a connected notification controller, either no unread items or no
                        // remote setup needed, no P2P connection in progress, and an unrestricted
                        // region.
                        if (
                            remoteFunction != null &&
                            GlobalContext.get().get<NotificationController>().isConnected &&
                            (!GlobalContext.get().get<NotificationController>().hasUnread() || !viewModel.remoteDeviceService.isSetupNeeded) &&
                            viewModel.selectedDevice.value?.isP2pConnecting() != true &&
                            !RegionUtil.isRestrictedRegion()
                        ) {
                            settingsResultLauncher.launch(Intent(this, RemoteNotificationActivity::class.java))
                        }
                    }
                    // Reset runs whether or not the notification screen was launched.
                    viewModel.isLoading.value = null
                }
            }
            11 -> with(payload as FirmwareUpdateActivity) {
                val error = value as ErrorDialogInfo?
                if (this.isDestroyed || this.isFinishing || error == null) return@with

                val updateErrorKey = updateErrorKey
        // Unlike other branches, the error is not cleared here, so it stays in the LiveData when
        // the screen is not resumed.
        if (!this.isResumed) return@with

                // ErrorDialogInfo carries no detail texts, so the plain title-and-message form is shown.
                val dialogFragment = MessageDialogFragment(title = error.title, message = error.message, positiveTitleId = R.string.ok)
                try{
                    // Any exception thrown by show is swallowed, leaving the screen without a
                    // dialog.
                    dialogFragment.show(this.supportFragmentManager, updateErrorKey)
                }catch (e: Exception){
                    // no-op
                }
            }
            17 -> with(payload as FirstSetupActivity) {
                val success = value as Boolean

                if (success && this.isResumed) {
                    // The first-setup state and an analytics state are recorded before navigation
                    // starts.
                    FirstSetupViewModel.setFirstSetupState("success")
                    GlobalContext.get().get<AnalyticsTracker>().trackStateDetail("First Setup Complete")
                    // An SSID without the setup prefix yields an empty model name
                    val targetModelName: String? = viewModel.autoSsid
                        ?.let {
                            if (it.startsWith("SETUP-AUTO")) {
                                // Index 11 skips the ten-character prefix and one more separator:
                                // "SETUP-AUTO-XYZ_1" gives substring(11, 14), which is "XYZ"; a
                                // null autoSsid leaves the name null.
                                it.substring(
                                    11,
                                    it.indexOf("_")
                                )
                            } else {
                                ""
                            }
                        }

                    locationSettingsLauncher.launch(
                        Intent(this, InputPasswordActivity::class.java).apply {
                            // A null or empty model name is passed through unchanged as the extra.
                            putExtra("InputPasswordActivity.TargetModelName", targetModelName)
                        }
                    )
                    viewModel.handleExitResult(ConnectionSetupResultType.PASS_SUCCEEDED)
                }
            }
            18 -> with(payload as InputPasswordActivity) {
                val success = value as Boolean
                if (success) {
                    // When this screen was opened by case 17 through locationSettingsLauncher,
                    // that launcher receives result code 2.
                    setResult(2)
                    this.finish()
                }
            }
            19 -> with(payload as SelectSetupModelActivity) {
                // Any emission, including null, scrolls the model list back to its first row.
                val value = value as List<*>?
                binding.modelList.scrollToPosition(0)
            }
        }
    }

}
