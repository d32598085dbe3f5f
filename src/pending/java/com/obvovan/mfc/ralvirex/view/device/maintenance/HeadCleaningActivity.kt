package com.obvovan.mfc.ralvirex.view.device.maintenance

import android.os.Bundle
import binding.BindingUtil
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.RadioCheckedListener
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import app.databinding.HeadCleaningBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Coroutines started from this activity run on the main thread through MainScope.
 */
class HeadCleaningActivity : BaseActivity(), CoroutineScope by MainScope() {
    val viewModel: HeadCleaningViewModel by viewModel()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HeadCleaningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindingUtil.bindContentView(this, R.layout.activity_head_cleaning)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.cleanButton.setOnClickListener(HeadCleaningClickListener(this))

        // The saved selection is applied before the listener is attached, so this initial check
        // does not write back into the view model. A null or unmatched colour shows All.
        binding.colorGroup.check(
            when (viewModel.color.value) {
                PurgeColor.BLACK -> R.id.maintenance_black
                PurgeColor.COLOR -> R.id.maintenance_color
                else -> R.id.maintenance_all
            }
        )
        binding.colorGroup.setOnCheckedChangeListener(
            RadioCheckedListener(this, 2)
        )

        // Same order as for colour: a null or unmatched intensity shows Normal.
        binding.modeGroup.check(
            when (viewModel.intensity.value) {
                PurgeIntensity.POWER -> R.id.maintenance_power
                PurgeIntensity.SUPERPOWER -> R.id.maintenance_superpower
                else -> R.id.maintenance_normal
            }
        )
        binding.modeGroup.setOnCheckedChangeListener(
            MaintenanceCheckedChangeListener(this, MaintenanceCheckedChangeListener.HEAD_CLEANING)
        )
    }
}
