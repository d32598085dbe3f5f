/*
 * Builds the head cleaning screen and preselects the purge color and intensity radio buttons from
 * the view model's current values. It then attaches listeners that write later choices back to the
 * view model, and HeadCleaningClickListener reads those same values when it sends the purge.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.RadioCheckedListener
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityHeadCleaningBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class HeadCleaningActivity : BaseActivity(), CoroutineScope by MainScope() {
    /**
     * Left public because HeadCleaningClickListener and MaintenanceCheckedChangeListener read and
     * write its fields through the activity.
     */
    val viewModel: HeadCleaningViewModel by viewModel()
    lateinit var binding: ActivityHeadCleaningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_head_cleaning)
        binding.lifecycleOwner = this
        binding.vm = viewModel

        binding.headCleaningStart.setOnClickListener(HeadCleaningClickListener(this))

        // A null color and ALL both select maintenance_all. The check runs before the listener is
        // attached, so the initial selection is not reported as a user change.
        binding.radioGroupPurgeColor.check(
            when (viewModel.color.value) {
                PurgeColor.BLACK -> R.id.maintenance_black
                PurgeColor.COLOR -> R.id.maintenance_color
                else -> R.id.maintenance_all
            }
        )
        binding.radioGroupPurgeColor.setOnCheckedChangeListener(
            RadioCheckedListener(this, 2)
        )

        // Any value other than POWER or SUPERPOWER, including null, selects maintenance_normal.
        binding.radioGroupPurgeIntensity.check(
            when (viewModel.intensity.value) {
                PurgeIntensity.POWER -> R.id.maintenance_power
                PurgeIntensity.SUPERPOWER -> R.id.maintenance_superpower
                else -> R.id.maintenance_normal
            }
        )
        binding.radioGroupPurgeIntensity.setOnCheckedChangeListener(
            MaintenanceCheckedChangeListener(this, MaintenanceCheckedChangeListener.HEAD_CLEANING)
        )
    }
}
