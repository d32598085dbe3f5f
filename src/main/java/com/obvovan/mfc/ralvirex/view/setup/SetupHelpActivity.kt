/*
 * Shows Wi-Fi setup help for a target device. SetupHelpViewModel holds the device's SetupNetwork
 * taken from the launching intent and flags whether the feature is available. All four buttons and
 * every errorResult emission close the screen, and back closes it unless validating is true.
 * onResume checks internet transport through NetworkProvider again each time. Static helpers
 * choose the title, message and access-point name strings from the device's SetupModeTrigger,
 * returning an empty string for null or unlisted triggers.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.databinding.SetupHelpBinding
import app.support.AppHelpers
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class SetupHelpActivity : BaseActivity() {

    val viewModel: SetupHelpViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: SetupHelpBinding = DataBindingUtil.setContentView(this, R.layout.activity_setup_help)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.thirdButton.setOnClickListener { finish() }
        binding.secondButton.setOnClickListener { finish() }
        binding.firstButton.setOnClickListener { finish() }
        binding.fourthButton.setOnClickListener { finish() }

        viewModel.errorResult.observe(this) { finish() }

        // Set only when the extra is present; otherwise wlanSetupInfo keeps whatever value the
        // view model already has.
        if (intent != null && intent.hasExtra("SetupHelpActivity.TargetDevice")) {
            AppHelpers.setValueIfChanged(
                viewModel.wlanSetupInfo,
                intent.getParcelableExtraCompat("SetupHelpActivity.TargetDevice", SetupNetwork::class.java)
            )
        }

        // Every ready emission scrolls the root back to the top.
        viewModel.ready.observe(this) { binding.root.scrollTo(0, 0) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is swallowed while validation runs; a null validating value counts as not
                // validating.
                if (viewModel.validating.value != true) {
                    finish()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume rather than once, so connectivity changes made while the
        // screen was in the background are picked up. True if hasInternetTransport returns true
        // for either argument 1 or 0.
        viewModel.featureAvailable.value =
            GlobalContext.get().get<NetworkProvider>().hasInternetTransport(1) ||
                GlobalContext.get().get<NetworkProvider>().hasInternetTransport(0)
    }

    companion object {

        @JvmStatic
        fun getTitleForTrigger(context: Context, trigger: SetupModeTrigger?): String {
            return when (trigger) {
                SetupModeTrigger.SOFTWARE_BUTTON_LCD,
                SetupModeTrigger.PHYSICAL_BUTTON_LCD -> context.getString(R.string.setup_help_works_trigger_pairing_mode_1)
                SetupModeTrigger.PHYSICAL_BUTTON_LED -> context.getString(R.string.setup_help_works_trigger_pairing_mode_2)
                else -> ""
            }
        }

        @JvmStatic
        fun getMessageForTrigger(context: Context, trigger: SetupModeTrigger?): String {
            return when (trigger) {
                SetupModeTrigger.SOFTWARE_BUTTON_LCD,
                SetupModeTrigger.PHYSICAL_BUTTON_LCD -> context.getString(R.string.setup_help_works_devices_text_1)
                SetupModeTrigger.PHYSICAL_BUTTON_LED -> context.getString(R.string.setup_help_works_devices_text_2)
                else -> ""
            }
        }

        @JvmStatic
        fun getApNameForDevice(context: Context, network: SetupNetwork?): String {
            // Zero serves as the no-string marker. A null network or model, or an unlisted
            // trigger, keeps it at 0, so buildApName returns an empty string.
            var ssid: Int = 0
            when (network?.model?.trigger) {
                SetupModeTrigger.SOFTWARE_BUTTON_LCD,
                SetupModeTrigger.PHYSICAL_BUTTON_LCD -> ssid = R.string.setup_help_ap_name_1
                SetupModeTrigger.PHYSICAL_BUTTON_LED -> ssid = R.string.setup_help_ap_name_2
                else -> {}
            }
            return buildApName(context, ssid, network)
        }

        @JvmStatic
        fun buildApName(context: Context, resId: Int, network: SetupNetwork?): String {
            if (resId == 0) {
                return ""
            }
            val placeholder: String = network?.setupSsid ?: "SETUP-(Model)_"
            return context.getString(resId).replace("_SETUP_AP_", placeholder)
        }
    }
}
