/*
 * Drives the firmware update screen: it binds the layout to the view model, starts a check when
 * nothing is running, and routes view model output through observers keyed by numeric ids. All
 * dialogs report back through the same listener callbacks, and the tag passed to show decides
 * which action runs. The neutral button does most of the work: retry on a Wi-Fi error, cancel and
 * close after a back press, force a firmware status refresh after the failure message, or simply
 * close. Because the dialog-shown flag lives in the view model, the failure message appears once
 * per view model even across recreation and repeated resumes.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel
import app.databinding.FirmwareUpdateBinding
import app.dialog.MessageDialogFragment
import app.info.ResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirmwareUpdateActivity: BaseActivity(), MessageDialogFragment.MessageDialogListener {
    companion object {
        const val initialCode = 0
    }

    val viewModel: FirmwareUpdateViewModel by viewModel()

    /**
     * Tags are built from the runtime class name, giving for example
     * "FirmwareUpdateActivity::WiFiErrorMessage"; they must match exactly between show and the
     * callbacks.
     */
    val wifiErrorKey = "${javaClass.simpleName}::WiFiErrorMessage"
    val updateErrorKey = "${javaClass.simpleName}::firmwareUpdateErrorMessage"
    val updateFinishKey = "${javaClass.simpleName}::firmwareUpdateFinishMessage"
    val updateCancelKey = "${javaClass.simpleName}::firmwareUpdateCancel"

    override fun onPositiveClicked(tag: String?) {
        // Any other tag, including null, is ignored here.
        if (tag == wifiErrorKey) {
            finish()
        }
    }

    override fun onNegativeClicked(tag: String?) {
    }

    override fun onNeutralClicked(tag: String?) {
        if (tag == wifiErrorKey) {
            viewModel.retry()
        } else if (tag == updateCancelKey) {
            viewModel.cancel()
            finish()
        } else if (tag == updateFinishKey) {
            // Asks the status watcher to refresh the firmware status for this device before the
            // screen closes, so other screens see the result of the update.
            viewModel.statusWatcher.startForceUpdating(
                viewModel.device.serialNumber,
                listOf(StatusFunction.Target.FIRMWARE_STATUS),
                null
            )
            finish()
        } else {
            finish()
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    fun showCancelDialog() {
        // The flag is set before showing, so a second onResume while checking does not stack
        // another dialog.
        if (!viewModel.isCancelDialogShown) {
            viewModel.isCancelDialogShown = true
            val msg = MessageDialogFragment(
                messageId = R.string.alert_message_firmware_download_failed,
                neutralTitleId = R.string.common_ok
            )
            // Shown under updateFinishKey, so its OK button takes the forced status refresh path
            // in onNeutralClicked.
            msg.show(supportFragmentManager, updateFinishKey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<FirmwareUpdateBinding>(this, R.layout.activity_firmware_update)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setTitle(R.string.info_title_firmware)

        // Requires both values to be exactly false; a null LiveData value does not start a check.
        if (viewModel.isUpdating.value == false && viewModel.isChecking.value == false) {
            viewModel.retry()
        }

        viewModel.errorTitle.observe(this, Observer(DeviceErrorHandler(this, 2)))
        viewModel.result.observe(this, ResultObserver(this, 11))
        viewModel.step.observe(this, DeviceLiveDataObserver(this, 5))

        // Back press never closes directly; it only opens the confirmation dialog, whose neutral
        // button cancels and finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val msg = MessageDialogFragment(
                    positiveTitleId = R.string.dialog_yes,
                    messageId = R.string.alert_message_firmware_update1,
                    neutralTitleId = R.string.dialog_cancel,
                    negativeTitleId = R.string.dialog_no
                )
                msg.show(supportFragmentManager, updateCancelKey)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Resuming while a check is still marked running shows the failure message.
        if (viewModel.isChecking.value == true) {
            showCancelDialog()
        }
    }
}
