/*
 * Lets the user pick a device found by a manual search and register it. The screen closes with
 * RESULT_OK once the view model's registered LiveData turns true. The caller may limit which
 * devices are accepted through a DeviceFilter extra. A device not marked valid is registered only
 * after the user confirms in RetryLinkDialogFragment.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.DeviceManualSearchBinding
import app.dialog.RetryLinkDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceManualSearchActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    val viewModel by viewModel<DeviceManualSearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DeviceManualSearchBinding>(this, R.layout.activity_device_manual_search).apply {
            lifecycleOwner = this@DeviceManualSearchActivity
            viewModel = this@DeviceManualSearchActivity.viewModel
        }
        // A false value is ignored; only true sets the result and finishes.
        viewModel.registered.observe(this) {
            if (it) setResult(RESULT_OK)
            if (it) finish()
        }
        // Device filter passed by the caller, any device when absent
        viewModel.filter = (intent?.getStringExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA) ?: DeviceFilter.ANY.toString())
                .let { DeviceFilter.valueOf(it) }
    }

    fun onRegisterClicked(v: View) {
        // Nothing happens when no device is selected. For an invalid device, registration runs
        // only from the dialog's callback, and the model name is used as the fragment tag.
        val device = viewModel.selectedDevice.value ?: return
        if (!device.valid) {
            RetryLinkDialogFragment {
                viewModel.register()
            }.show(supportFragmentManager, device.getModelName())
            return
        }
        viewModel.register()
    }
}
