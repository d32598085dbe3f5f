package com.obvovan.mfc.ralvirex.view.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import databinding.ConnectSetupApBinding
import app.ink.supplies.DeviceManager
import app.dialog.MessageDialogFragment
import app.dialog.MessageDialogFragment.MessageDialogListener
import helpers.updateValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class ConnectSetupApActivity : BaseActivity(), MessageDialogListener {

    private lateinit var binding: ConnectSetupApBinding

    val viewModel by viewModel<ConnectSetupApViewModel>()

    private object SetupApStrings {

        fun buildApLabel(context: Context, string: Int, network: SetupNetwork?): String {
            // NONE (0) means "no string resource", and the label is then empty.
            return if (string != NONE) {
                // With no selected network, the fixed placeholder is put in place of the
                // "_SETUP_AP_" token.
                val ssid = network?.setupSsid ?: "SETUP-(Model)_"
                context.getString(string).replace("_SETUP_AP_", ssid)
            } else {
                ""
            }
        }

    }

    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
                // The result code is ignored, so connect() runs whenever the user returns from the
                // settings screen.
                viewModel.connect()
            }

    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ConnectSetupApBinding>(this, R.layout.activity_connect_setup_ap).apply {
            lifecycleOwner = this@ConnectSetupApActivity
            viewModel = this@ConnectSetupApActivity.viewModel
        }

        binding.root.findViewById<AppCompatButton>(R.id.print).setOnClickListener {
            val network = viewModel.selectedNetwork.value
            if (network != null) {
                ActivityIntents.launchPrintController(this, network)
            } else {
                finish()
            }
        }

        binding.root.findViewById<AppCompatButton>(R.id.canceled).setOnClickListener {
            // Cancel does nothing while a connection is in progress. Otherwise the screen closes
            // and logs the cancel exit.
            if (viewModel.inProgress.value != true) {
                finish()
                viewModel.reportSetupResult(ConnectionSetupResultType.EXIT_PREVIOUS_OTHER)
            }
        }

        binding.root.findViewById<AppCompatButton>(R.id.content).setOnClickListener {
            // Taps during a connection are dropped. With Wi-Fi not yet connected, the tap opens
            // network settings instead of connecting.
            if (viewModel.inProgress.value == true) return@setOnClickListener
            if (viewModel.canConnect.value == true) {
                if (viewModel.wifiConnected.value == true) {
                    viewModel.connect()
                } else {
                    viewModel.onOpenNetworkSettings()
                }
            }
        }

        // Both outcomes close this screen. Success goes to the finish screen and failure goes to
        // clear-setup.
        viewModel.finished.observe(this, { success ->
            if (success) {
                ActivityIntents.startFinish(this)
                finish()
            } else {
                ActivityIntents.launchClearSetup(this)
                finish()
            }
        })

        viewModel.errorState.observe(this, { (titleResId, messageResId) ->
            MessageDialogFragment(
                titleId = titleResId,
                messageId = messageResId,
                positiveTitleId = R.string.common_help,
                negativeTitleId = R.string.common_exit,
                neutralTitleId = R.string.connect_setup_ap_retry,
            ).show(supportFragmentManager, tagError)
        })

        // manualConnect is applied only on first creation, so a recreated activity keeps
        // canConnect as the ViewModel already holds it.
        if (savedInstanceState == null) {
            intent?.let {
                if (it.getBooleanExtra("ConnectSetupApActivity.manualConnect", false)) {
                    viewModel.canConnect.value = true
                }
            }
        }

        // Unlike manualConnect, the target device is read again on every creation, including
        // recreation.
        intent?.let {
            if (it.hasExtra("ConnectSetupApActivity.TargetDevice")) {
                viewModel.selectedNetwork.updateValue(
                    it.getParcelableExtraCompat("ConnectSetupApActivity.TargetDevice", SetupNetwork::class.java))
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is swallowed while a connection is in progress, so the user cannot leave
                // mid-connect.
                if (viewModel.inProgress.value != true) {
                    finish()
                    viewModel.reportSetupResult(ConnectionSetupResultType.EXIT_PREVIOUS_BACK)
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()

        viewModel.setupDone.apply {
            // setupDone is recomputed on every resume, before tryAutoSetup runs, so that call sees
            // the current value.
            value = (GlobalContext.get().get<DeviceManager>().check(1)
                || GlobalContext.get().get<DeviceManager>().check(0))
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
     * Retry from the error dialog connects again if Wi-Fi is up, and otherwise goes through
     * onConnected().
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
         * The title is chosen by how the model enters setup mode. Both LCD triggers share one
         * string, and a null or unlisted trigger gives an empty title.
         */
        fun buildApTitle(context: Context, network: SetupNetwork?): String {

            val str = when (network?.model?.modeTrigger) {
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
     * This tag is how onNeutralClicked tells the error dialog apart.
     */
    private val tagError = "ConnectSetupApActivity::error"

}
