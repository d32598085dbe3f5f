package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.DeviceFirmwareUpdateBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceFirmwareUpdateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceFirmwareUpdateActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    val viewModel by viewModel<DeviceFirmwareUpdateViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DeviceFirmwareUpdateBinding>(this, R.layout.device_firmware_update).apply {
            lifecycleOwner = this@DeviceFirmwareUpdateActivity
            val viewModel = this@DeviceFirmwareUpdateActivity.viewModel

            updateButton.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
            laterButton.setOnClickListener { finish() }
        }
        setTitle(R.string.ml_t_082)

    }
}
