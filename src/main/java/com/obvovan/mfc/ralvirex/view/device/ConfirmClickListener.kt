package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.view.View

/**
 * The firmware check's complete button: opens the setup completion with the skip-notification
 * choice this screen was started with. What that screen returns closes the check through its
 * result launcher.
 */
class ConfirmClickListener(private val activity: DeviceSelectionCheckFWActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.resultLauncher.launch(
            Intent(activity, CompleteSetupActivity::class.java)
                .putExtra("CompleteSetupActivity.extra.skip.notification", activity.viewModel.skipNotification)
        )
    }
}
