/*
 * Shows the final step of device setup and lets the user leave it in three ways: skip, confirm
 * (returning the selected device name) or complete. Completing runs finishSetup, which records
 * analytics and a device count, tracks the device with a consent map, resets the setup service
 * store to CHECK_SERVICE, reports a summary string of retry count and elapsed seconds, opens the
 * app info URL and returns RESULT_OK. On first creation the skip-notification extra is stored and
 * updateSetupPhase runs; a RESULT_OK from the settings launcher runs it again. Scan results
 * overwrite the view model's retryCount with elapsed seconds.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import app.databinding.CompleteSetupBinding
import app.info.ResultObserver
import app.logging2.SettingsListener
import callback.ScanResultListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class CompleteSetupActivity : BaseActivity(), ScanResultListener {

    /**
     * Assigned in onCreate, before the activity is started, which registerForActivityResult
     * requires.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateSetupPhase()
        }
    }

    private lateinit var binding: CompleteSetupBinding

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onScanResult(result: String?) {
        // retryCount is overwritten, not incremented, with whole seconds since startDate: 12 500
        // ms becomes 12.
        viewModel.retryCount = (Date().time - viewModel.startDate.time).toInt() / 1000
    }

    val viewModel by viewModel<CompleteSetupViewModel>()

    fun finishSetup() {
        viewModel.selectedDevice.value?.let {
            // Logged only when a device is selected; otherwise both this event and the tracking
            // below are skipped.
            GlobalContext.get().get<AnalyticsTracker>().logEvent("complete_Register_machine", mapOf("detail" to it.getModelName()))
        }
        viewModel.selectedDevice.value?.let {
            GlobalContext.get().get<DeviceCountTracker>().recordCount(it, CountType.THANK_YOU)
            // Of the six documents, EULA and PP follow the opt-in settings and PPN follows
            // hasUnread(); CPIP, PPITP and PPIO are always DENIED.
            viewModel.selectedDevice.value?.apply {
                AppGlobals.trackDevice(
                    device = this,
                    trackedDeviceList = mapOf(
                        LicenseDocument.EULA to if (OptInSettings.isEulaAccepted()) LMSResult.GRANTED else LMSResult.DENIED,
                        LicenseDocument.PP to if (OptInSettings.isPrivacyPolicyAccepted()) LMSResult.GRANTED else LMSResult.DENIED,
                        LicenseDocument.PPN to if (GlobalContext.get().get<NotificationController>().hasUnread()) LMSResult.GRANTED else LMSResult.DENIED,
                        LicenseDocument.CPIP to LMSResult.DENIED,
                        LicenseDocument.PPITP to LMSResult.DENIED,
                        LicenseDocument.PPIO to LMSResult.DENIED
                    )
                )
            }
        }

        // Clearing first ensures the next setup starts from a single CHECK_SERVICE/NONE entry.
        viewModel.setupServiceStore.apply {
            clear()
            publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
        }

        with(viewModel) {
            // Whole seconds since the view model's createdAt, truncated like retryCount.
            val interval = (Date().time - createdAt.time).toInt() / 1000
            val settingsListener = GlobalContext.get().get<SettingsListener>()
            val elapsed = Pair(retryCount, interval)
            // Failures while reporting the setup result are ignored
            try {
                // Format is running flag, retryCount and interval joined by dashes, each count
                // capped at 999: running, 12 and 1500 give "1-12-999".
                val value = (if (isSetupRunning) "1" else "0") + "-" +
                    elapsed.first.coerceAtMost(999) + "-" + elapsed.second.coerceAtMost(999)
                settingsListener.onSettingsUpdated(mapOf("setup.complete.setup_pc" to value))
            } catch (e: Exception) {
            }
        }

        // The URI is null when appInfoUrl has no value; the result is set and the activity
        // finished right after the view is started.
        startActivity(Intent(Intent.ACTION_VIEW, viewModel.appInfoUrl.value?.let(Uri::parse)))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DeviceSearchResultCallback(this, 1)
        )
        binding = DataBindingUtil.setContentView<CompleteSetupBinding>(this, R.layout.activity_device_complete_setup).apply {
            setLifecycleOwner(this@CompleteSetupActivity)
            setViewModel(this@CompleteSetupActivity.viewModel)
        }

        // Skipping returns RESULT_OK without running finishSetup, so none of its logging, tracking
        // or store reset happens.
        findViewById<AppCompatButton>(R.id.skip_notification_button).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<AppCompatButton>(R.id.complete).setOnClickListener {
            finishSetup()
        }

        // With a selected device its name is returned under "deviceName"; without one the activity
        // finishes without setting a result here.
        binding.confirmButton.setOnClickListener{
            viewModel.selectedDevice.value?.let {
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("deviceName", it.name) })
                finish()
            } ?: finish()
        }

        viewModel.statusError.observe(this, ActivityLiveDataObserver(this, 1))
        viewModel.isLoading.observe(this, ResultObserver(this, 7))
        viewModel.isSimplinterDevice.observe(this, Observer(DeviceStateHandler(this, 1)))

        // Back presses are consumed, so the user must leave through one of the buttons.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
        // savedInstanceState is null only on first creation, so recreation keeps the view model's
        // phase and does not repeat updateSetupPhase.
        if (savedInstanceState == null) {
            with(viewModel) {
                // Missing extras or key both give false.
                isNotificationPhase = intent.extras?.let {
                    it.getBoolean("CompleteSetupActivity.extra.skip.notification")
                } ?: false

                updateSetupPhase()
            }
        }
    }
}
