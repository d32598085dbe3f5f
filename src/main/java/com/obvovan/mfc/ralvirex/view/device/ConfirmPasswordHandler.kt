/*
 * Handles Boolean values for ConfirmPasswordActivity as a plain function, with kind choosing the
 * branch. Kind 0 routes a correct password to one of the firmware update screens, and any other
 * kind shows the password error dialog. Both branches act on the screen only while the activity is
 * resumed.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import com.obvovan.mfc.ralvirex.R
import app.dialog.MessageDialogFragment

class ConfirmPasswordHandler<T>(
    val activity: ConfirmPasswordActivity,
    val kind: Int
) :
    (T) -> Unit {
    override fun invoke(p1: T) {
        when (kind) {
            0 -> {
                val isPasswordCorrect = p1 as Boolean
                activity.let { self ->
                    if (self.isResumed && isPasswordCorrect) {
                        // With auto update exactly true the auto update screen opens; false or
                        // null opens the manual one, and this activity then finishes.
                        if (self.viewModel.autoUpdateEnabled.value == true) {
                            self.changePasswordLauncher.launch(Intent(self, FirmwareAutoUpdateActivity::class.java))
                        } else {
                            self.changePasswordLauncher.launch(Intent(self, FirmwareUpdateActivity::class.java))
                        }
                        self.finish()
                    }
                }
            }
            else -> {
                val showErrorMessage = p1 as Boolean
                activity.let { self ->
                    if (showErrorMessage) {
                        if (self.isResumed) {
                            // Shown only while resumed, so a true value that arrives while the
                            // activity is paused produces no dialog.
                            MessageDialogFragment(
                                messageId = R.string.confirm_password_error_message,
                                positiveTitleId = R.string.common_dismiss,
                                cancelable = false,
                            ).show(self.supportFragmentManager, null)
                        }
                        // The flag is reset even when no dialog was shown, so a redelivered true does
                        // not stay pending (a false one is not reset: that would call this again without end).
                        self.viewModel.noticeDialogShown.value = false
                    }
                }
            }
        }
    }
}
