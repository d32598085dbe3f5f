// Branches of the R8-merged SetupHelpOptionClickListener that name classes not yet in the build (a branch whose
// class is not in the build cannot be selected at run time). They wait here unchanged, and move back into
// SetupHelpOptionClickListener (/work/notes/tools/dmoveback.py) as their classes land. The imports are its own, kept whole.
package com.obvovan.mfc.ralvirex.view.setup

import app.analytics.DeviceAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener

// waiting branches of the `when` in SetupHelpOptionClickListener.onClick
private fun waitingSetupHelpOptionClickListenerWhen1() {
        when(kind) {
            0 -> {
                val activity = target as SetupHelpActivity
                // -12 is returned on every path through this branch. The LED guide opens only for
                // PHYSICAL_BUTTON_LED models that have a model name.
                activity.setResult(-12)
                if (activity.viewModel.wlanSetupInfo.value?.model?.trigger == SetupModeTrigger.PHYSICAL_BUTTON_LED) {
                    activity.viewModel.wlanSetupInfo.value?.model?.modelName?.let { modelName ->
                        val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getInitialSetupSupportUrl(modelName)))
                        activity.startActivity(faqIntent)
                        DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_led_model_c7fv")
                    }
                }
                activity.finish()
            }
        }
}
