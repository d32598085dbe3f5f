/*
 * Handles activity results for two activities, with kind selecting the branch. Kind 0 passes any
 * result code other than cancelled back to ConfirmPasswordActivity's own caller and finishes that
 * activity. Any other kind finishes DeviceSettingActivity only on RESULT_OK.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.view.BaseActivity

class DeviceResultCallback<T>(
    val target: BaseActivity,
    val kind: Int
) :
    ActivityResultCallback<T> {
    override fun onActivityResult(it: T) {
        when (kind) {
            0 -> {
                val self = target as ConfirmPasswordActivity
                val result = it as ActivityResult
                if (result.resultCode != Activity.RESULT_CANCELED) {
                    self.setResult(result.resultCode)
                    self.finish()
                }
            }
            else -> {
                val self = target as DeviceSettingActivity
                val result = it as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    self.finish()
                }
            }
        }
    }
}
