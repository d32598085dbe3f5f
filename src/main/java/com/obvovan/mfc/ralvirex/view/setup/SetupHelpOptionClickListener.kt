/*
 * Dispatches clicks for several setup help and result screens through one listener, and kind picks
 * both the activity that target is cast to and the action. Kinds 0 and 1 set a result code and
 * close their screen. Kinds 2 and 3 open a support page through an ACTION_VIEW intent and log the
 * FAQ open, leaving the screen open. The page address comes from WebPageUrls, using a model name
 * or status message read from the screen's view model at click time.
 */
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

/**
 * The library role of this R8-merged listener (a date picker's selection toggle, kind 4 and above)
 * waits in SetupHelpOptionClickListenerLibrary.kt: nothing in this tree builds that kind.
 *
 * target is untyped and each kind casts it to a different class, so the caller must pair kind and
 * target correctly.
 */
class SetupHelpOptionClickListener(private val target: Any, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // A kind outside 0 to 3 matches no branch, so the click does nothing.
        when(kind) {
            0 -> {
                val activity = target as SetupHelpActivity
                activity.setResult(-12)
                // The LED help page opens only for models triggered by the physical button LED.
                // For any other trigger, or when there is no setup info, the screen just returns
                // -12 and closes.
                if (activity.viewModel.wlanSetupInfo.value?.model?.trigger == SetupModeTrigger.PHYSICAL_BUTTON_LED) {
                    activity.viewModel.wlanSetupInfo.value?.model?.modelName?.let { modelName ->
                        val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getInitialSetupSupportUrl(modelName)))
                        activity.startActivity(faqIntent)
                        DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_led_model_c7fv")
                    }
                }
                activity.finish()
            }
            1 -> {
                val activity: Activity = target as SetupNoSupportHelpActivity
                activity.setResult(-20)
                activity.finish()
            }
            2 -> {
                val activity = target as SetupResultActivity
                // The status message is the argument for the support URL, so when it is null the
                // click has no effect.
                val statusMessage = activity.viewModel.statusMessage.value
                if (statusMessage != null) {
                    val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getSetupSupportUrl(statusMessage)))
                    activity.startActivity(faqIntent)
                    DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_c2f24")
                }
            }
            3 -> {
                val activity = target as StartSetupModeActivity
                activity.viewModel.devices.value?.modelName?.let { modelName ->
                    val ledIntent = Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getInitialSetupSupportUrl(modelName)))
                    activity.startActivity(ledIntent)
                    DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_led_model_c7fv")
                }
            }
        }
    }
}
