package com.obvovan.mfc.ralvirex.view.setup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SelectSetupModelResultListener(
    private val activity: SelectSetupModelActivity) : ActivityResultCallback<ActivityResult> {

    // Passes result code -20 on to the caller and closes this screen.
    override fun onActivityResult(rv: ActivityResult) {
        // Only -20 is forwarded. Any other result leaves this screen open and unchanged.
        if (rv.resultCode == -20) {
            activity.setResult(-20)
            activity.finish()
        }
    }
}
