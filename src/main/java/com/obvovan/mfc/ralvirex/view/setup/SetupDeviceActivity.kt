/*
 * Shows the progress screen for Wi-Fi device setup. SetupDeviceViewModel's state, error, completed
 * and aborted LiveData set the button enablement, the second result icon and the text colours. A
 * connectivity broadcast receiver is registered in onCreate and unregistered in onDestroy; it
 * passes the connected SSID to the view model and calls restore on it. The target model name from
 * the launching intent is copied into the view model's message and its Wi-Fi setup SSID. Once
 * completion enables the primary button, it opens the result screen after a delay, using the
 * activity's MainScope coroutines, which onDestroy cancels.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.databinding.SetupDeviceBinding
import app.support.AppHelpers
import app.work.ResultRouter
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel
import com.obvovan.mint.ResultIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class SetupDeviceActivity : BaseActivity(), CoroutineScope by MainScope(), ConfirmDialogFragment.ConfirmDialogListener {

    lateinit var binding: SetupDeviceBinding

    val viewModel: SetupDeviceViewModel by viewModel()
    /**
     * Results from SetupResultActivity go through ResultRouter under REQUEST_CODE_SETUP_RESULT.
     * The launcher is registered while the activity is being constructed, because the Activity
     * Result API requires registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter(this, REQUEST_CODE_SETUP_RESULT))

    /**
     * Acts only on CONNECTIVITY_ACTION broadcasts whose NetworkInfo reports connected. The SSID is
     * read from WifiManager.connectionInfo and stored unchanged, so any quotes that WifiInfo puts
     * around it remain.
     */
    val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            GlobalContext.get().get<Logger>().debug("SetupDeviceActivity::onReceive", null)
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                val info: NetworkInfo? = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO)
                if (info?.isConnected == true) {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    wifiManager.connectionInfo?.let {
                        val ssid = it.ssid.toString()
                        GlobalContext.get().get<Logger>().debug("SetupDeviceActivity::catch Wi-Fi", null)
                        GlobalContext.get().get<Logger>().debug("SetupDeviceActivity::onReceive ssid=$ssid", null)
                        viewModel.gotSsid = ssid
                        viewModel.restore()
                    }
                }
            }
        }
    }
    /**
     * Holds only CONNECTIVITY_ACTION, which is added in onCreate just before the receiver is
     * registered.
     */
    private val intentFilter = IntentFilter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_device)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.secondaryButton.setOnClickListener { finish() }
        binding.primaryButton.setOnClickListener { moveToNext() }
        binding.tertiaryButton.setOnClickListener {
            startActivity(Intent(this, SetupHelpActivity::class.java))
            finish()
        }
        // A null completed value counts as not completed, so the primary button stays disabled.
        viewModel.completed.observe(this) { isCompleted ->
            binding.primaryButton.isEnabled = isCompleted == true
        }
        viewModel.aborted.observe(this) { isAborted ->
            if (isAborted == true) {
                finish()
            }
        }
        // The empty observer only keeps connectingFlag observed while the activity is active; the
        // back handler below reads its value.
        viewModel.connectingFlag.observe(this) { }

        // The first icon and result text are always fixed to success; only secondResultIcon and
        // progressText follow the setup state.
        binding.resultIcon.stopWithResult(ResultIcon.ResultType.SUCCESS)
        binding.resultText.setTextColor(getColor(R.color.text_green))

        // Changes to either state or error run the same render, so an error that appears while
        // READY switches to the warning look at once.
        viewModel.state.observe(this) { updateStateUi() }
        viewModel.error.observe(this) { updateStateUi() }

        if (intent != null && intent.hasExtra(SetupDeviceActivity.EXTRA_TARGET_MODEL_NAME)) {
            // Null or empty names leave message untouched. The setSsid call below still receives
            // any non-null value, including an empty string.
            intent.getStringExtra(SetupDeviceActivity.EXTRA_TARGET_MODEL_NAME).takeIf { it.isNullOrEmpty().not() }
                ?.let { AppHelpers.setValueIfChanged(viewModel.message, intent.getStringExtra(EXTRA_TARGET_MODEL_NAME)) }

            intent.getStringExtra(SetupDeviceActivity.EXTRA_TARGET_MODEL_NAME)?.let {
                viewModel.wifiSetup.setSsid(it)
            }
        }

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        this.registerReceiver(connectivityReceiver, intentFilter)
        // The callback is always enabled, so it always consumes back presses. The confirmation
        // dialog appears only while connectingFlag is true; otherwise back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.connectingFlag.value == true) {
                    ConfirmDialogFragment().show(supportFragmentManager, null)
                }
            }
        })
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending moveToNext coroutine, so the delayed launch cannot
        // run against a destroyed activity.
        cancel()
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Callback from the ConfirmDialogFragment shown on back press. It records EXIT_HOME before
     * telling the view model to stop setup.
     */
    override fun onConfirmed() {
        viewModel.onConnectionResult(ConnectionSetupResultType.EXIT_HOME)
        viewModel.onStopSetup()
    }

    /**
     * Waits 500 ms, starts SetupResultActivity with the current message as its model-name extra,
     * then records PASS_SUCCEEDED. Each click starts its own coroutine.
     */
    fun moveToNext() {
        launch {
            delay(500)
            val nextActivity = Intent(this@SetupDeviceActivity, SetupResultActivity::class.java)
                .putExtra("SetupResultActivity.TargetModelName", viewModel.message.value)
            resultLauncher.launch(nextActivity)
            viewModel.onConnectionResult(ConnectionSetupResultType.PASS_SUCCEEDED)
        }
    }

    /**
     * READY shows a warning icon with orange text when error is non-null, otherwise a stopped icon
     * with green text. COMPLETED shows success with green text, and CONNECTING starts the icon
     * with orange text. Any other state, null included, leaves the views as they are.
     */
    fun updateStateUi() {
        when (viewModel.state.value) {
            WiFiSetupState.READY -> {
                val isError = viewModel.error.value != null
                if (isError) {
                    binding.secondResultIcon.stopWithResult(ResultIcon.ResultType.WARNING)
                    binding.progressText.setTextColor(getColor(R.color.text_orange))
                } else {
                    binding.secondResultIcon.stop()
                    binding.progressText.setTextColor(getColor(R.color.text_green))
                }
            }
            WiFiSetupState.COMPLETED -> {
                binding.secondResultIcon.stopWithResult(ResultIcon.ResultType.SUCCESS)
                binding.progressText.setTextColor(getColor(R.color.text_green))
            }
            WiFiSetupState.CONNECTING -> {
                binding.secondResultIcon.start()
                binding.progressText.setTextColor(getColor(R.color.text_orange))
            }
            else -> {}
        }
    }

    companion object {
        const val EXTRA_TARGET_MODEL_NAME = "SetupDeviceActivity.TargetModelName"
        const val REQUEST_CODE_SETUP_RESULT = 16
    }
}
