/*
 * Shows the opt-in settings screen bound to DeviceOptInViewModel. Taps on the switch go to
 * DeviceClickListener and taps on the policy entry go to ButtonClickListener. Each change of the
 * view model's busy state is forwarded to a CallbackDispatcher.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.di.CallbackDispatcher
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceOptinBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceOptInActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    val viewModel by viewModel<DeviceOptInViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityDeviceOptinBinding>(this, R.layout.activity_device_optin).apply {
            lifecycleOwner = this@DeviceOptInActivity
            setVm(this@DeviceOptInActivity.viewModel)

            optinSwitch.setOnClickListener(DeviceClickListener(this@DeviceOptInActivity, 3))
            optinPolicy.setOnClickListener(ButtonClickListener(this@DeviceOptInActivity, 3))
        }
        // The Observer is typed Boolean?, so a null busy value reaches the dispatcher unchanged.
        // Being tied to this activity, it receives values only while the activity is started.
        viewModel.busy.observe(this, CallbackDispatcher(this, 12).let { f -> Observer<Boolean?> { f(it) } })
    }
}
