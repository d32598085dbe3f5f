/*
 * Asks the user to put the device into setup mode and then hands off to ConnectSetupApActivity.
 * The primary button runs SetupClickListener.SetupMode, which either starts setup or posts a setup
 * network. The wlanStatus observer then launches the connect screen through connectLauncher, and
 * any result other than a cancel is passed back to this activity's caller. MessageDialogFragment
 * dialogs are told apart by tag: cancelTag finishes the screen, and failureTag starts a manual
 * connection with an empty SSID. Each way of leaving logs a ConnectionSetupResultType.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.databinding.StartSetupModeBinding
import app.dialog.MessageDialogFragment
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class StartSetupModeActivity : BaseActivity(),MessageDialogFragment.MessageDialogListener {

    companion object {

        /**
         * セットアップモードの起動方法に応じたセットアップAPのSSIDを組み立てる
         * */
        @JvmStatic
        fun buildSetupModeText(context: Context, resIdSsidOne: Int, resIdSsidTwo: Int, resIdSsidThree: Int,
                             connectionSettings: ConnectionSettings?): String {
            // A null settings object or any other trigger gives an empty prefix, and therefore an
            // empty SSID.
            val prefix = when (connectionSettings?.trigger) {
                SetupModeTrigger.PHYSICAL_BUTTON_LCD -> context.getString(resIdSsidOne)
                SetupModeTrigger.PHYSICAL_BUTTON_LED -> context.getString(resIdSsidTwo)
                SetupModeTrigger.SOFTWARE_BUTTON_LCD -> context.getString(resIdSsidThree)
                else -> ""
            }

            // Example: with prefix "A_SETUP_AP_B" and model "M1" the result is "ASETUP-M1_B"; a
            // prefix without the token is returned unchanged, and a null model name is written as
            // "(Model)".
            val ssid = if (prefix == "") {
                ""
            } else {
                "${prefix.replace("_SETUP_AP_", "SETUP-${connectionSettings?.modelName ?: "(Model)"}_")}"
            }
            return ssid
        }
    }

    val viewModel by viewModel<StartSetupModeViewModel>()

    /**
     * Registered as a property initializer, which meets the rule that launchers must be registered
     * before the activity starts. Any result other than RESULT_CANCELED, RESULT_OK included, is
     * forwarded and this screen finishes; a cancelled result leaves it open for another try.
     */
    val connectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_CANCELED) {
            setResult(it.resultCode)
            finish()
        }
    }

    private val cancelTag = "tag.confirm_cancel"

    /**
     * Shared by the tertiary button's confirm dialog and the connect-error dialog, so a positive
     * tap on either runs the manual-connect path in onNeutralClicked.
     */
    val failureTag = "tag.network_scan_failure"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<StartSetupModeBinding>(this, R.layout.activity_start_setup_mode).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.primaryButton.setOnClickListener(SetupClickListener(this, SetupClickListener.SetupMode))
            it.secondaryButton.setOnClickListener(SetupHelpOptionClickListener(this, 3))
            it.tertiaryButton.setOnClickListener {
                MessageDialogFragment(
                        R.string.setup_networkscan_confirm_title,
                        R.string.setup_networkscan_confirm_message,
                        positiveTitleId = R.string.button_yes,
                        negativeTitleId = R.string.button_no,
                ).show(supportFragmentManager, failureTag)
            }
        }

        // Stores the target device; both the setup-mode action and the manual-connect path read it
        // back from devices.
        viewModel.devices.setValue(intent.getParcelableExtraCompat("StartSetupModeActivity.TargetModel", ConnectionSettings::class.java))

        // A null value is ignored; each non-null network starts the connect screen.
        viewModel.wlanStatus.observe(this) { setupNetwork ->
            if (setupNetwork != null) {
                connectLauncher.launch(
                        Intent(this, ConnectSetupApActivity::class.java)
                                .putExtra("ConnectSetupApActivity.TargetDevice", setupNetwork)
                )
            }
        }
        viewModel.connectError.observe(this) { error ->
            if (error != null) {
                MessageDialogFragment(R.string.setup_exception_title, R.string.generic_connection_error,
                        positiveTitleId = R.string.button_ok
                ).show(supportFragmentManager, failureTag)
            }
        }
        // Uses cancelTag, so tapping OK on this dialog closes the screen and logs
        // EXIT_PREVIOUS_OTHER.
        viewModel.setupError.observe(this) { error ->
            if (error != null) {
                MessageDialogFragment(R.string.setup_exception_title, R.string.generic_connection_error,
                        positiveTitleId = R.string.button_ok
                ).show(supportFragmentManager, cancelTag)
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While connecting, back only asks for confirmation under cancelTag; otherwise the
                // screen closes and logs a back exit.
                if (viewModel.isConnecting.value == true) {
                    MessageDialogFragment(
                            titleId = R.string.setup_ap_cancel_dialog_title,
                            messageId = R.string.setup_ap_cancel_dialog_message,
                            positiveTitleId = R.string.button_yes,
                            negativeTitleId = R.string.button_no,
                            )
                        .show(supportFragmentManager, cancelTag)
                } else {
                    finish()
                    viewModel.logSetupResult(ConnectionSetupResultType.EXIT_PREVIOUS_BACK)
                }
            }
        })
    }

    /**
     * Positive and neutral callbacks act on these tags; negative and dismiss do nothing.
     */
    override fun onPositiveClicked(tag: String?) {
        // A positive tap is handled exactly like a neutral one.
        onNeutralClicked(tag)
    }

    override fun onNegativeClicked(tag: String?) {}

    override fun onNeutralClicked(tag: String?) {
        if (tag == cancelTag) {
            // ユーザーが画面を閉じるために画面遷移契機でログを出す
            finish()
            viewModel.logSetupResult(ConnectionSetupResultType.EXIT_PREVIOUS_OTHER)
        } else if (tag == failureTag) {
            // Without device settings nothing is launched or logged. The SetupNetwork carries two
            // empty strings and the manualConnect flag is set, and PASS_SUCCEEDED is logged as
            // soon as the launch is requested.
            viewModel.devices.value?.let {
                connectLauncher.launch(
                        SetupNetwork(it, "", "").let { setupAp ->
                            Intent(this, ConnectSetupApActivity::class.java)
                                    .putExtra("ConnectSetupApActivity.TargetDevice", setupAp)
                                    .putExtra("ConnectSetupApActivity.manualConnect", true)
                        }
                )
                viewModel.logSetupResult(ConnectionSetupResultType.PASS_SUCCEEDED)
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {}
}
