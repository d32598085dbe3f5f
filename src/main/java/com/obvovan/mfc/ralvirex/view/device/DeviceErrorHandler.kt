/*
 * Applies view model values to three activities as a plain function, with kind selecting the
 * branch and the casts. Kind 0 toggles the error on the confirm field of
 * ChangeEWSPasswordActivity. Kind 1 checks the radio button that matches the firmware self-update
 * mode on FirmwareAutoUpdateActivity. Any other kind turns an exception into a retry or cancel
 * dialog on FirmwareUpdateActivity.
 */
package com.obvovan.mfc.ralvirex.view.device

import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.MessageDialogFragment
import app.util2.CommonUtils

class DeviceErrorHandler<T>(
    val target: BaseActivity,
    val kind: Int
) :
    (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            0 -> {
                val self = target as ChangeEWSPasswordActivity
                // Only an exact true shows the error; false and null both disable the error
                // display.
                val isError = p1 as Boolean?
                if (isError == true) {
                    // Show error message
                    self.binding.confirmLayout.error = self.getString(R.string.common_password_check)
                    self.binding.confirmLayout.setErrorTextAppearance(R.style.RedTextInputLayoutErrorToast)
                } else {
                    // Hide error message
                    self.binding.confirmLayout.isErrorEnabled = false
                }
            }
            1 -> {
                val self = target as FirmwareAutoUpdateActivity
                // Null, or any value other than AUTO_CHECK or AUTO_CHECK_AND_UPDATE, checks the off button.
                val selfFirmUpdate = p1 as SelfFirmUpdateFunction?
                self.binding.radioGroup.check(
                    when (selfFirmUpdate) {
                        SelfFirmUpdateFunction.AUTO_CHECK -> R.id.radio_auto_check
                        SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE -> R.id.radio_auto_check_and_update
                        else -> R.id.radio_off
                    }
                )
            }
            else -> {
                val self = target as FirmwareUpdateActivity
                val mcError = p1 as RalviRexException?
                mcError?.let {
                    // CommonUtils.resolveService maps the exception to the title and message shown
                    // in the dialog.
                    val errorInfo = CommonUtils.resolveService(it)
                    // A null value shows nothing; a non-null one opens the dialog tagged with
                    // wifiErrorKey.
                    MessageDialogFragment(
                        title = errorInfo.title,
                        message = errorInfo.message,
                        positiveTitleId = R.string.common_retry,
                        negativeTitleId = R.string.common_cancel,
                        cancelable = false,
                    ).show(self.supportFragmentManager, self.wifiErrorKey)
                }
            }
        }
    }
}
