/*
 * Shows the progress screen while the view model sends the time during first installation,
 * starting the send only on a fresh creation. Success and error LiveData are forwarded to observer
 * objects built from this activity and an integer. Back is swallowed, and a neutral click on a
 * dialog tagged CANCEL_ACTION restores the selected device, unregisters its event, logs a failed
 * setup and finishes.
 */
package com.obvovan.mfc.ralvirex.view.initialInstallation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.BR
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.unregisterDeviceEvent
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.SendTimeViewModel
import app.databinding.SendTimeBinding
import app.dialog.MessageDialogFragment
import app.info.ResultObserver
import app.observers.ActivityObserver
import results.ResultHandler
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.logging2.SettingsListener

// 【画面】SET時間設定中画面
class SendTimeActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(
                    this,
                    2
            ))

    val viewModel by viewModel<SendTimeViewModel>()

    override fun onPositiveClicked(tag: String?) {
    }

    override fun onNegativeClicked(tag: String?) {
    }
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            CANCEL_ACTION -> {
                viewModel.run {
                    // The local name shadows the view model's property of the same name; it reads
                    // the property once and uses it for both calls.
                    val deviceInfo = deviceInfo
                    val device = deviceInfo.getSelected()
                    deviceInfo.addDevice(device)
                    getKoin().get<SettingsListener>().unregisterDeviceEvent(device, false)
                    logSetupResult(HwSetupResultType.EXIT_FAILURE)
                }
                finish()
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SendTimeBinding>(this, R.layout.activity_send_time).apply {
            lifecycleOwner = this@SendTimeActivity
            // Set through the generic setVariable with the generated BR id rather than a typed
            // setter.
            setVariable(BR.vm, this@SendTimeActivity.viewModel)
        }

        viewModel.run {
            // Observers are attached before sendTime is called, so a result posted by the send is
            // delivered to them once the activity is started.
            sendTimeSuccess.observe(this@SendTimeActivity,ResultObserver(this@SendTimeActivity, 2))
            sendTimeError.observe(this@SendTimeActivity,ActivityObserver(this@SendTimeActivity, 1))
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))

        // After recreation the view model survives with its LiveData, so skipping the call avoids
        // a second send while the observers above still receive the latest result.
        if (savedInstanceState == null) {
            viewModel.sendTime()
        }
    }

    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Do nothing
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val CANCEL_ACTION = "cancelInitialInstallation"
}
