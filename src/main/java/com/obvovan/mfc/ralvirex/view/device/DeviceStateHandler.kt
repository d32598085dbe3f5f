/*
 * Applies state values from view models to four activities as a plain function, with kind
 * selecting the branch and the casts. Kind 0 toggles the password field error, kind 1 chooses the
 * setup title, and kind 2 and the default branch show a non-cancelable error dialog only while the
 * activity is resumed.
 */
package com.obvovan.mfc.ralvirex.view.device

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.MessageDialogFragment

class DeviceStateHandler<T>(val target: BaseActivity, val kind: Int) :
    (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            0 -> {
                val self = target as ChangeEWSPasswordActivity
                // Only an exact true shows the error; false and null both hide it.
                val isError = p1 as Boolean?
                if (isError == true) {
                    // Show error message
                    self.binding.passwordLayout.error = self.getString(R.string.common_password_check)
                    self.binding.passwordLayout.setErrorTextAppearance(R.style.RedTextInputLayoutErrorToast)
                } else {
                    // Hide error message
                    self.binding.passwordLayout.isErrorEnabled = false
                }
            }
            1 -> {
                val self = target as CompleteSetupActivity
                val isUpdatePw = p1 as Boolean
                // True selects the edit title, false the plain setup title.
                self.title =
                    if (isUpdatePw) {
                        self.getString(R.string.complete_setup_edit_title)
                    } else {
                        self.getString(R.string.complete_setup_title)
                    }
            }
            2 -> {
                val self = target as ConfirmPasswordActivity
                val showError = p1 as Boolean
                if (showError && self.isResumed) {
                    MessageDialogFragment(
                        messageId = R.string.confirm_password_check,
                        positiveTitleId = R.string.common_dismiss,
                        cancelable = false,
                    ).show(self.supportFragmentManager, null)
                }
                // noticeDialogShown is reset after every value, true or false, even when the
                // dialog was skipped because the activity was not resumed.
                self.viewModel.noticeDialogShown.value = false
            }
            else -> {
                val self = target as FirmwareAutoUpdateActivity
                val showError = p1 as Boolean
                // Unlike kind 2, nothing is reset afterwards, so a true value that arrives while
                // the activity is not resumed shows no dialog.
                if (showError && self.isResumed) {
                    MessageDialogFragment(
                        titleId = R.string.firmware_auto_update,
                        messageId = R.string.firmware_auto_error,
                        positiveTitleId = R.string.common_dismiss,
                        cancelable = false,
                    ).show(self.supportFragmentManager, null)
                }
            }
        }
    }
}
