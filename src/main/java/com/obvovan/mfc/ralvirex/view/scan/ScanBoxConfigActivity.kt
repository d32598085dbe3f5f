/*
 * Shows the scan box settings. It inflates a data-bound layout tied to the view model, then
 * preselects three radio groups from the view model's current values. It attaches a change
 * listener to each group only after that. Because the listener is set after check, the first
 * selection does not fire it.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ScanBoxConfigBinding
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.RadioChangeListener
import com.obvovan.mfc.ralvirex.view.device.maintenance.MaintenanceCheckedChangeListener
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanBoxConfigActivity : BaseActivity() {

    companion object {
        /**
         * Fallback id checked in sizeGroup when autoCleanTrigger is null or matches no case.
         */
        private const val DEFAULT_VALUE = 0
    }

    val viewModel: ScanBoxConfigViewModel by viewModel()
    lateinit var binding: ScanBoxConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_box_config)
        // Lets LiveData-backed expressions in the layout refresh while this activity is active.
        binding.lifecycleOwner = this
        binding.setScanBoxViewModel(viewModel)

        // For example, DATE checks radio_trigger_date, and a null trigger uses DEFAULT_VALUE.
        val clearingDurationRadioId = when (viewModel.autoCleanTrigger.value) {
                AutoCleanTrigger.NONE -> R.id.radio_trigger_none
                AutoCleanTrigger.DATE -> R.id.radio_trigger_date
                AutoCleanTrigger.SIZE -> R.id.radio_trigger_job
                else -> DEFAULT_VALUE
        }
        binding.sizeGroup.check(clearingDurationRadioId)
        binding.sizeGroup.setOnCheckedChangeListener(MaintenanceCheckedChangeListener(this, 1))
        // Sizes that match no case, such as "250" or null, share the "1000" choice.
        val preservationDurationRadioId = when (viewModel.autoCleanSize.value) {
                "100" -> R.id.rb_scanbox_100
                "200" -> R.id.rb_scanbox_200
                "500" -> R.id.rb_scanbox_500
                "1000" -> R.id.rb_every_1000pages_mode
                else -> R.id.rb_every_1000pages_mode
        }
        binding.modeGroup.check(preservationDurationRadioId)
        binding.modeGroup.setOnCheckedChangeListener(RadioChangeListener(this, 1))
        // The value "120" checks radio_interval_2, and values that match no case fall back to
        // rb_every_two_hours.
        val maxClearingDataId = when (viewModel.autoCleanSize.value) {
                "30" -> R.id.radio_interval_1
                "60" -> R.id.radio_interval_3
                "120" -> R.id.radio_interval_2
                "360" -> R.id.rb_every_two_hours
                else -> R.id.rb_every_two_hours
        }
        binding.colorGroup.check(maxClearingDataId)
        binding.colorGroup.setOnCheckedChangeListener(ScanBoxIntervalListener(this))
    }
}
