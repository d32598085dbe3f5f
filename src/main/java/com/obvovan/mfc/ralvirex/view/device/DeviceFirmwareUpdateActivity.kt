/*
 * Shows the firmware update prompt bound to DeviceFirmwareUpdateViewModel. The update button only
 * reports RESULT_OK and closes, so the calling screen acts on that result. The support entry is
 * handled by DeviceClickListener.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceFirmwareUpdateBinding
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
        DataBindingUtil.setContentView<ActivityDeviceFirmwareUpdateBinding>(this, R.layout.activity_device_firmware_update).apply {
            lifecycleOwner = this@DeviceFirmwareUpdateActivity
            vm = this@DeviceFirmwareUpdateActivity.viewModel

            firmUpdateButton.setOnClickListener {
                // setResult has to come before finish so the caller receives RESULT_OK. Leaving
                // with back returns RESULT_CANCELED.
                setResult(RESULT_OK)
                finish()
            }
            firmUpdateSupport.setOnClickListener(DeviceClickListener(this@DeviceFirmwareUpdateActivity, 2))
        }
        setTitle(R.string.ml_t_082)

    }
}
