/*
 * Dispatches one LiveData observer to one of three activities, chosen by the kind value given at
 * construction: 0 for ChangeEWSPasswordActivity, 1 for CompleteSetupActivity, and any other value
 * for DeviceSearchActivity. Each branch casts both the target and the emitted value to the types
 * it expects, so a kind that does not match the target's class throws ClassCastException on the
 * first change. Kind 0 and the default branch start a follow-up screen through the activity's
 * launcher and then finish the current activity. Kind 1 shows a warning dialog for locked
 * functions and then clears the view model's error value.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import app.dialog.MessageDialogFragment

class ActivityLiveDataObserver<T>(val target: BaseActivity, val kind: Int) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (kind) {
            0 -> {
                val self = target as ChangeEWSPasswordActivity
                val isSuccess = it as Boolean
                // A false value does nothing; only true moves on to a firmware update screen.
                if (!isSuccess) return
                // Only an exact true opens the auto update screen; false or null opens the manual
                // update screen.
                if (self.viewModel.autoUpdateEnabled.value == true) {
                    self.resultLauncher.launch(Intent(self, FirmwareAutoUpdateActivity::class.java))
                } else {
                    self.resultLauncher.launch(Intent(self, FirmwareUpdateActivity::class.java))
                }
                self.finish()
            }
            1 -> {
                val self = target as CompleteSetupActivity
                if (it == null) return
                val lockStatus = it as PublicUserLockStatus
                if (lockStatus.isAnyLocked()) {
                    // Builds the list in print, scan, copy order, adding a comma separator only
                    // after the first item; for example, with scan and copy locked the text is the
                    // scan string, ", ", then the copy string.
                    var onLockStrings = ""
                    if (lockStatus.lockedPublicUserPrint == true) {
                        onLockStrings = self.getString(R.string.common_print)
                    }
                    if (lockStatus.lockedPublicUserScan == true) {
                        if (onLockStrings.isNotEmpty()) onLockStrings += ", "
                        onLockStrings += self.getString(R.string.public_user_function_scan)
                    }
                    if (lockStatus.lockedPublicUserCopy == true) {
                        if (onLockStrings.isNotEmpty()) onLockStrings += ", "
                        onLockStrings += self.getString(R.string.public_user_function_copy)
                    }
                    MessageDialogFragment(
                        titleId = R.string.common_warning,
                        message = self.getString(
                            R.string.public_user_function_warning_message,
                            onLockStrings
                        ),
                        positiveTitleId = R.string.common_dismiss,
                    ).show(self.supportFragmentManager, null)
                }
                // statusError is reset after every non-null value, whether or not a dialog was
                // shown.
                self.viewModel.statusError.value = null
            }
            else -> {
                val self = target as DeviceSearchActivity
                val isSuccess = it as Boolean
                // Needs both a true value and a resumed activity; otherwise nothing is launched
                // and the activity stays open.
                if (isSuccess && self.isResumed) {
                    self.settingsLauncher.launch(Intent(self, SelectSetupModelActivity::class.java))
                    self.finish()
                }
            }
        }
    }
}
