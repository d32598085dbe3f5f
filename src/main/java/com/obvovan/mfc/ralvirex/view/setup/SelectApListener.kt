/*
 * Serves the access point selection screen in two roles. As a pull-to-refresh listener it logs a
 * debug line and asks the activity's setup model to rescan access points. As a result callback it
 * closes the screen once a launched activity reports success.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SelectApListener(private val activity: SelectApActivity): SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    // Listener for "Swipe to refresh".
    override fun onRefresh() {
        val model = activity.viewModel
        model.tracker.debug("SelectApViewModel::refresh", null)
        model.setupModel.scanAccessPoints()
    }

    // Closes this screen when the launched activity returns RESULT_OK.
    override fun onActivityResult(rv: ActivityResult) {
        if (rv.resultCode == Activity.RESULT_OK){
            activity.finish()
        }
    }
}
