/*
 * Reacts to an activity result for ServicePrepareActivity. Only RESULT_OK does anything: if
 * remoteServiceClient is enabled, setup advances with the repository's current info; otherwise
 * setup info is reset and the activity finishes.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ServicePrepareActivityResultHandler(val activity: ServicePrepareActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (this.activity.viewModel.remoteServiceClient.isEnabled) {
                this.activity.viewModel.moveToNextFlow(this.activity.setupRepository.info)
            } else {
                this.activity.viewModel.resetSetupInfo()
                this.activity.finish()
            }
        }
    }
}
