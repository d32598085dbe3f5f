package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.DeviceOptInBinding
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
        DataBindingUtil.setContentView<DeviceOptInBinding>(this, R.layout.activity_device_optin).apply {
            lifecycleOwner = this@DeviceOptInActivity
            viewModel = this@DeviceOptInActivity.viewModel

            optInSwitch.setOnClickListener { this@DeviceOptInActivity.viewModel.optIn() }
            labelText.setOnClickListener { this@DeviceOptInActivity.viewModel.learnMore() }
        }
        viewModel.run {
            busy.observeForever {
                if (connected.value == true) finish()
            }
        }
    }
}
