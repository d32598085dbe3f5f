/*
 * Handles the two buttons of the setup help screen, chosen by kind. Kind 0 returns result -11 and
 * closes. Any other kind returns -12, opens the model's setup support page and logs the FAQ open,
 * then closes.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.analytics.DeviceAnalytics
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener

class SetupHelpClickListener(private val activity: SetupHelpActivity, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                activity.setResult(-11)
                activity.finish()
            }
            else-> {
                activity.setResult(-12)
                // If the setup info, model or model name is null, the page and the log are
                // skipped, but the screen still finishes with -12.
                activity.viewModel.wlanSetupInfo.value?.model?.modelName?.let { modelName ->
                    val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getSetupSupportUrl(modelName)))
                    activity.startActivity(faqIntent)
                    DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_c7fw")
                }
                activity.finish()
            }
        }
    }
}
