/*
 * Handles buttons on the setup device screen. Index 0 opens a support page built from the view
 * model's message and logs the FAQ open, and does nothing when the message is null. Any other
 * index abandons setup and restarts at model selection.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.analytics.DeviceAnalytics
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener

class SetupDeviceClickListener(private val activity: SetupDeviceActivity, private val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val message = activity.viewModel.message.value
                if (message != null) {
                    val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getSetupSupportUrl(message)))
                    activity.startActivity(faqIntent)
                    DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_c2f24")
                }
            }
            else -> {
                // The exit is reported first. The activity then returns result 2, finishes, and
                // starts SelectSetupModelActivity from the finishing screen.
                activity.viewModel.onConnectionResult(ConnectionSetupResultType.EXIT_FIRST)
                activity.setResult(2)
                activity.finish()
                activity.startActivity(Intent(activity, SelectSetupModelActivity::class.java))
            }
        }
    }
}
