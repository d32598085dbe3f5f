package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.view.BaseActivity

/**
 * Result of a screen started from [activity] (kind 1: CompleteSetupActivity). Result code -20 means
 * the device has to be searched again and opens device search; every other result is ignored.
 */
class DeviceSearchResultCallback(val activity: BaseActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == -20) {
            activity.startActivity(Intent(activity, DeviceSearchActivity::class.java))
        }
    }
}
