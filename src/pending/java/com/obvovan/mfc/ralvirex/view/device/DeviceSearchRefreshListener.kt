/*
 * Acts as the device search screen's pull-to-refresh listener, which asks the view model to
 * refresh, and as the result callback for an activity that screen launches.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DeviceSearchRefreshListener(
    val activity: DeviceSearchActivity
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        activity.viewModel.refresh()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // On RESULT_OK the search screen returns RESULT_OK to its own caller and closes; any
            // other code, a cancel included, leaves it open.
            Activity.RESULT_OK -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {}
        }
    }
}
