/*
 * Shows the device maintenance screen: it inflates the layout through data binding, hands the
 * layout a Koin-provided DeviceMaintenanceViewModel, and attaches click listeners from the
 * dispatch package to the print-check and head-cleaning buttons, each built with this activity and
 * a numeric code.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceMaintenanceBinding
import app.ralvirex.dispatch.ClickActionListener
import app.ralvirex.dispatch.DispatchClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceMaintenanceActivity : BaseActivity() {
    private val viewModel: DeviceMaintenanceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityDeviceMaintenanceBinding>(this, R.layout.activity_device_maintenance)
        // Without a lifecycle owner, LiveData fields read by the layout would not be observed and
        // the views would not update.
        binding.lifecycleOwner = this
        binding.vm = viewModel

        binding.maintenanceMoveToPrintCheck.setOnClickListener(ClickActionListener(this, 5))

        binding.maintenanceMoveToHeadCleaning.setOnClickListener(DispatchClickListener(this, 7))
    }
}
