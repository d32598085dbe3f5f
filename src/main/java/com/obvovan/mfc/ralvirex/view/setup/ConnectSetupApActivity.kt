/*
 * Drives the screen where the user joins a device's setup access point, with
 * ConnectSetupApViewModel holding the state (inProgress, canConnect, wifiConnected,
 * selectedNetwork, errorState) that both the data-bound layout and the click handlers read. The
 * first button connects at once when Wi‑Fi is up, or opens system Wi‑Fi settings and connects when
 * the user returns. The other two buttons open the help screen and a support FAQ page. Results
 * from the help and password screens come back through activity result launchers, and errors raise
 * a dialog whose retry button re-enters the connect path. Each resume recomputes setupDone from
 * NetworkProvider and then asks the view model to try automatic setup.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import app.databinding.ConnectSetupApBinding
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import app.analytics.DeviceAnalytics
import app.logging2.SettingsListener
import app.work.ResultRouter
import android.net.Uri
import android.provider.Settings
import app.dialog.MessageDialogFragment
import app.dialog.MessageDialogFragment.MessageDialogListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class ConnectSetupApActivity : BaseActivity(), MessageDialogListener {

    private lateinit var binding: ConnectSetupApBinding

    val viewModel by viewModel<ConnectSetupApViewModel>()

    object SetupApStrings {

        @JvmStatic
        fun buildApLabel(context: Context, string: Int, network: SetupNetwork?): String {
            // A string id of NONE (0) means the trigger has no label, so an empty string is
            // returned and getString is never called with id 0.
            return if (string != NONE) {
                // With no network the fixed text SETUP-(Model)_ is used; replace swaps every
                // _SETUP_AP_ in the resource text, so a setupSsid of "AP1" turns each occurrence
                // into "AP1".
                val ssid = network?.setupSsid ?: "SETUP-(Model)_"
                context.getString(string).replace("_SETUP_AP_", ssid)
            } else {
                ""
            }
        }

    }

    /**
     * Started from the first button when Wi‑Fi is not connected; whatever result the settings
     * screen returns, connect() runs once the user is back.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
                viewModel.connect()
            }

    /** The help screen: -12 from it closes this screen (ResultRouter 12). */
    val helpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter(this, 12))

    /** The password screen: any result but cancel is passed on to the caller and closes this screen. */
    val inputPasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancel keeps this screen open so the user can try again; any other code, RESULT_OK
            // included, is set as this screen's result before finish so the caller receives it.
            if (it.resultCode != RESULT_CANCELED) {
                setResult(it.resultCode)
                finish()
            }
        }

    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding gets this activity as lifecycle owner so LiveData changes reach the views,
        // and it must exist before the click listeners below use it.
        binding = DataBindingUtil.setContentView<ConnectSetupApBinding>(this, R.layout.activity_connect_setup_ap).apply {
            lifecycleOwner = this@ConnectSetupApActivity
            setViewModel(this@ConnectSetupApActivity.viewModel)
        }

        // With a selected network, the help screen receives it as an extra; without one this
        // screen closes instead.
        binding.secondButton.setOnClickListener {
            val network = viewModel.selectedNetwork.value
            if (network != null) {
                helpLauncher.launch(Intent(this, SetupHelpActivity::class.java).putExtra("SetupHelpActivity.TargetDevice", network))
            } else {
                finish()
            }
        }

        binding.thirdButton.setOnClickListener {
            // The support FAQ for the model (shown only with an internet connection).
            val modelName = viewModel.selectedNetwork.value?.model?.modelName ?: return@setOnClickListener
            // The click does nothing when no model name is known; otherwise the FAQ URL opens in
            // whatever app handles ACTION_VIEW, and the open is logged to analytics.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WebPageUrls.getSetupSupportUrl(modelName))))
            DeviceAnalytics.logFaqOpen(GlobalContext.get().get<SettingsListener>(), "device_setup_c7fw")
        }

        binding.firstButton.setOnClickListener {
            // Taps are ignored while a connection runs, and nothing happens until canConnect is
            // true; then connected Wi‑Fi connects at once, while disconnected Wi‑Fi goes through
            // settingsLauncher first.
            if (viewModel.inProgress.value == true) return@setOnClickListener
            if (viewModel.canConnect.value == true) {
                if (viewModel.wifiConnected.value == true) {
                    viewModel.connect()
                } else {
                    settingsLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
        }

        // A validated setup access point goes on to the password screen.
        viewModel.finished.observe(this, SetupStateObserver(this, 0))

        // Each non-null error shows a dialog tagged tagError; of its buttons, only the neutral
        // (retry) one has handling, in onNeutralClicked.
        viewModel.errorState.observe(this, { error ->
            if (error != null) MessageDialogFragment(
                title = error.title,
                message = error.message,
                positiveTitleId = R.string.common_help,
                negativeTitleId = R.string.common_exit,
                neutralTitleId = R.string.connect_setup_ap_retry,
            ).show(supportFragmentManager, tagError)
        })

        // Read only on a fresh start, so a recreated activity does not reapply the manual-connect
        // flag from the intent.
        if (savedInstanceState == null) {
            intent?.let {
                if (it.getBooleanExtra("ConnectSetupApActivity.manualConnect", false)) {
                    viewModel.canConnect.value = true
                }
            }
        }

        // Unlike the flag above, the target device is reapplied on every creation, including after
        // recreation.
        intent?.let {
            if (it.hasExtra("ConnectSetupApActivity.TargetDevice")) {
                viewModel.selectedNetwork.value =
                    it.getParcelableExtraCompat("ConnectSetupApActivity.TargetDevice", SetupNetwork::class.java)
            }
        }

        // Back is ignored while a connection is in progress; otherwise the screen closes and the
        // exit is reported as EXIT_PREVIOUS_BACK.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.inProgress.value != true) {
                    finish()
                    viewModel.reportSetupResult(ConnectionSetupResultType.EXIT_PREVIOUS_BACK)
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()

        // setupDone becomes true when either of the two transports queried reports internet; it is
        // recomputed on every resume and set before tryAutoSetup runs.
        viewModel.setupDone.apply {
            value = (GlobalContext.get().get<NetworkProvider>().hasInternetTransport(1)
                || GlobalContext.get().get<NetworkProvider>().hasInternetTransport(0))
        }

        viewModel.tryAutoSetup()
    }

    override fun onDialogDismissed(tag: String?) {

    }

    override fun onPositiveClicked(tag: String?) {

    }

    override fun onNegativeClicked(tag: String?) {

    }

    /**
     * Retry reconnects when Wi‑Fi is connected and otherwise calls onConnected on the view model;
     * dialogs with other tags are ignored.
     */
    override fun onNeutralClicked(tag: String?) {
        if (tag == tagError) {
            if (viewModel.wifiConnected.value == true) {
                viewModel.connect()
            } else {
                viewModel.onConnected()
            }
        }

    }

    companion object {
        const val NONE = 0
        /**
         * Both LCD triggers share the touch title and the LED button trigger gets the WPS-button
         * title; a null network or model, or any other trigger, gives NONE and so an empty title.
         */
        @JvmStatic
        fun buildApTitle(context: Context, network: SetupNetwork?): String {

            val str = when (network?.model?.trigger) {
                SetupModeTrigger.SOFTWARE_BUTTON_LCD -> {
                    R.string.connect_setup_ap_noti_title_lcd_on_touch
                }
                SetupModeTrigger.PHYSICAL_BUTTON_LED -> {
                    R.string.connect_setup_ap_noti_title_button_wps
                }
                SetupModeTrigger.PHYSICAL_BUTTON_LCD -> {
                    R.string.connect_setup_ap_noti_title_lcd_on_touch
                }
                else -> NONE
            }
            return SetupApStrings.buildApLabel(context, str, network)
        }
    }

    /**
     * The error dialog in onCreate and the retry check in onNeutralClicked must use this same
     * value.
     */
    private val tagError = "ConnectSetupApActivity::error"

}
