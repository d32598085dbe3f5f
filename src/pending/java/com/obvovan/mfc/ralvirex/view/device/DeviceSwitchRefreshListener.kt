/*
 * Acts as the device switch screen's pull-to-refresh listener, which reloads the device list with
 * false, and as the result callback for an activity it launches.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DeviceSwitchRefreshListener(val activity: DeviceSwitchActivity) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        activity.viewModel.updateDeviceList(false)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Only result code -20 has an effect, opening DeviceSearchActivity; every other code is
        // ignored.
        when (result.resultCode) {
            -20 -> activity.startActivity(Intent(activity, DeviceSearchActivity::class.java))
            else -> {}
        }
    }
}
