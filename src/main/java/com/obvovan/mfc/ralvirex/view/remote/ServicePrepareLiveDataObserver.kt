/*
 * Observes two firmware-related view model values for ServicePrepareActivity. One is an error
 * message shown as an error dialog. The other is a FirmwareUpdateType that asks for an update,
 * shows manual instructions or advances setup. Both branches act only while the activity is not
 * destroyed, and both log each value, null included. Dialog values are cleared to null after
 * showing so they are not acted on twice.
 */
package com.obvovan.mfc.ralvirex.view.remote

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.model.error.ErrorMessage
import logging.Logger
import org.koin.core.context.GlobalContext

// caseIndex selects which firmware-related value this observer handles.
class ServicePrepareLiveDataObserver(
    val activity: ServicePrepareActivity,
    val caseIndex: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null ErrorMessage stays null through the safe call, so it is logged but no
                // dialog is built.
                val it = (value as ErrorMessage?)?.run { ErrorDialogInfo(title, message, positiveAction, negativeAction) }
                // Checks isDestroyed rather than isResumed, so values that arrive while the
                // activity is paused are still handled.
                if (!this.activity.isDestroyed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::vm.firmwareUpdateErrorMessage.observe()_$it", null)
                    if (it != null) {
                        this.activity.showErrorDialog(it, this.activity.firmwareUpdateErrorMessageTag)
                        this.activity.viewModel.firmwareUpdateErrorMessage.setValue(null)
                    }
                }
            }
            else -> {
                val it = value as SpecialFirmUpdatableViewModel.FirmwareUpdateType?
                if (!this.activity.isDestroyed) {
                    GlobalContext.get().get<Logger>().debug("Log.ServicePrepareActivity::vm.needToUpdate.observe()_$it", null)
                    when (it) {
                        // APP and MANUAL differ only in the message, the button resources and the
                        // fragment tag. Each clears needToUpdate after showing its dialog.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.APP -> {
                            MessageDialogFragment(R.string.service_prepare_firmware_update_need_title, R.string.service_prepare_firmware_update_need_label, null, null, null, null, 2131821252, 2131821268, null, false).show(this.activity.supportFragmentManager, this.activity.firmwareUpdateAskingTag)
                            this.activity.viewModel.needToUpdate.setValue(null)
                        }
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.MANUAL -> {
                            MessageDialogFragment(R.string.service_prepare_firmware_update_need_title, R.string.firmware_update_manual_message, null, null, null, null, 2131821277, null, null, false).show(this.activity.supportFragmentManager, this.activity.firmwareUpdateManualTag)
                            this.activity.viewModel.needToUpdate.setValue(null)
                        }
                        // NONE advances with the repository's info and leaves needToUpdate as it
                        // is. A null type falls to the empty branch and does nothing.
                        SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE -> {
                            this.activity.viewModel.moveToNextFlow(this.activity.setupRepository.info)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
