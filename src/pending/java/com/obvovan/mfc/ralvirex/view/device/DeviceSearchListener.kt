/*
 * Handles activity results and pull-to-refresh for several screens: actionId picks the branch and
 * the activity is cast to the matching type. In onRefresh only 2 goes to the peer-to-peer search
 * screen; every other value refreshes DeviceSearchActivity.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvovan.mfc.ralvirex.view.BaseActivity

class DeviceSearchListener(val activity: BaseActivity, val actionId: Int) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        when(actionId) {
            0 -> (activity as ChangeEWSPasswordActivity).run {
                result.resultCode.apply {
                    // A cancelled result keeps the screen open; any other code is passed through
                    // as this activity's own result before it finishes.
                    if(this != Activity.RESULT_CANCELED) {
                        setResult(this)
                        finish()
                    }
                }
            }

            else -> (activity as CompleteSetupActivity).run {
                // Every result, cancelled or not, moves setup on to the notification phase.
                viewModel.isNotificationPhase = true
                viewModel.updateSetupPhase()
            }
        }
    }

    override fun onRefresh() {
        when(actionId) {

            2 -> (activity as DeviceP2pSearchActivity).run {
                viewModel.refresh()
            }

            else -> (activity as DeviceSearchActivity).run {
                viewModel.refresh()
            }
        }
    }
}
