/*
 * Wires the layout's buttons to listener classes and the view model's LiveData to observer
 * classes, each given this activity and a number that picks its behaviour. Those helpers reach
 * back into the public binding, viewModel, actionMenuItem and dialog tags. The view model drives
 * the firmware update steps, the device state and the error check. Dialogs are shown under one of
 * the tag fields, and their button presses return through the MessageDialogListener callbacks. The
 * callbacks act on the tag alone: they call the view model, set its LiveData or close the screen.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.errors3.ErrorDialogInfo
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteNotificationBinding
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for the printer's notifications (supplies, errors) as a step of the online-services setup.
 * "Agree" turns them on (RemoteClickListener); the printer is then checked and, when its firmware
 * needs no update, the screen closes with RESULT_OK. The quit menu closes it with RESULT_CANCELED.
 */
class RemoteNotificationActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    val viewModel: RemoteNotificationViewModel by viewModel()

    /**
     * Assigned in onCreate; nothing may read it before setContentView has run.
     */
    lateinit var binding: ActivityRemoteNotificationBinding

    /** The quit item; RemoteNotificationObserver disables it while the printer is checked. */
    var actionMenuItem: MenuItem? = null

    /**
     * The callbacks compare a dialog's tag with these strings, so a dialog shown under any other
     * tag triggers no action.
     */
    val tagFirmwareUpdateAsking = "RemoteNotificationActivity::firmwareUpdateAsking"
    val tagFirmwareUpdateManually = "RemoteNotificationActivity::firmwareUpdateManually"
    val tagFirmwareUpdateFinishMessage = "RemoteNotificationActivity::firmwareUpdateFinishMessage"
    val tagFirmwareUpdateError = "RemoteNotificationActivity::firmwareUpdateError"
    val tagOfflineError = "RemoteNotificationActivity::offlineError"
    val tagBusyError = "RemoteNotificationActivity::busyError"
    val infoDialogTag = "RemoteNotificationActivity::info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityRemoteNotificationBinding>(this, R.layout.activity_remote_notification).apply {
            lifecycleOwner = this@RemoteNotificationActivity
            vm = this@RemoteNotificationActivity.viewModel
        }
        binding.agree.setOnClickListener(RemoteClickListener(this, 1))
        binding.consent.setOnClickListener(RemoteButtonClickListener(this, 3))
        binding.cancelUpdatingProcess.setOnClickListener { viewModel.cancelFirmwareUpdate() }

        viewModel.needToUpdate.observe(this, RemoteActivityObserver(this, 2))
        viewModel.firmwareUpdateStep.observe(this, RemoteNotificationObserver(this, 0))
        viewModel.deviceState.observe(this, RemoteNotificationObserver(this, 1))
        viewModel.needsErrorCheck.observe(this, RemoteNotificationObserver(this, 2))
        // The message is cleared after it is shown, so LiveData re-delivering its last value does
        // not open the dialog twice; a destroyed activity shows nothing and keeps the message.
        viewModel.firmwareUpdateErrorMessage.observe(this) { message ->
            if (message != null && !isDestroyed) {
                showErrorDialog(ErrorDialogInfo(message.title, message.message, message.positiveAction, message.negativeAction), tagFirmwareUpdateError)
                viewModel.firmwareUpdateErrorMessage.value = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remote_guidance, menu)
        actionMenuItem = menu.findItem(R.id.menu_item_quit)
        // The menu may be built after the observer has already run, so its first enabled state
        // comes from needsErrorCheck directly; null counts as no check running.
        actionMenuItem?.isEnabled = viewModel.needsErrorCheck.value != true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_quit) {
            viewModel.logSetupStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.UNSPECIFIED)
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows [info] under [tag]; without buttons of its own the dialog gets an OK button. */
    fun showErrorDialog(info: ErrorDialogInfo, tag: String) {
        // ErrorDialogInfo buttons are text; when neither is set, the OK string resource is used so
        // the dialog can still be closed.
        if (info.positiveButton == null && info.negativeButton == null) {
            MessageDialogFragment(title = info.title, message = info.message, positiveTitleId = R.string.general_button_ok)
                .show(supportFragmentManager, tag)
        } else {
            MessageDialogFragment(title = info.title, message = info.message, positiveTitle = info.positiveButton, negativeTitle = info.negativeButton)
                .show(supportFragmentManager, tag)
        }
    }

    override fun onPositiveClicked(tag: String?) {
        // Tags not matched here, such as tagFirmwareUpdateError and infoDialogTag, get no action
        // from the positive button.
        when (tag) {
            // The firmware must be updated on the printer itself: the setup goes on without it.
            tagFirmwareUpdateManually -> viewModel.logSetupStep(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE, SetupLogOutput.NOT_FORCE)
            tagFirmwareUpdateAsking -> viewModel.startFirmUpdate()
            tagFirmwareUpdateFinishMessage -> {
                // Only the finish message after a completed update closes the screen as
                // successful.
                setResult(Activity.RESULT_OK)
                finish()
            }
            // For offline and busy, the positive button gives up the check for that state.
            tagOfflineError -> viewModel.cancelErrorCheck(DeviceStateForService.OFFLINE)
            tagBusyError -> viewModel.cancelErrorCheck(DeviceStateForService.BUSY)
        }
    }

    override fun onNegativeClicked(tag: String?) {
        when (tag) {
            // The second button of the offline and busy dialogs checks the printer again.
            tagOfflineError -> {
                viewModel.retryErrorCheck(DeviceStateForService.OFFLINE)
                // After the retry starts, deviceState is set back to READY, replacing the offline
                // or busy value that raised this dialog.
                viewModel.deviceState.value = DeviceStateForService.READY
            }
            tagBusyError -> {
                viewModel.retryErrorCheck(DeviceStateForService.BUSY)
                viewModel.deviceState.value = DeviceStateForService.READY
            }
        }
    }

    override fun onNeutralClicked(tag: String?) {
        if (tag == tagFirmwareUpdateManually) {
            // The neutral button of the manual-update dialog resets the update step to NONE
            // instead of logging it.
            viewModel.firmwareUpdateStep.value = SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE
        }
    }

    /**
     * Dismissing a dialog leaves every state as it was.
     */
    override fun onDialogDismissed(tag: String?) {
    }
}
