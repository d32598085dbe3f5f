/*
 * Radio group listener shared by two screens. Kind HEAD_CLEANING stores the chosen purge intensity
 * on HeadCleaningActivity's view model, and any other kind sets ScanBoxConfigActivity's auto-clean
 * trigger and size. The owner must be the activity its kind expects, or the cast throws
 * ClassCastException.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import android.widget.RadioGroup
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxConfigActivity

class MaintenanceCheckedChangeListener(private val owner: BaseActivity, private val kind: Int)
    : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // KIND attribute
        when (kind) {
            // Unknown ids fall back to NORMAL.
            HEAD_CLEANING -> {
                (owner as HeadCleaningActivity).viewModel.intensity.value = when(checkedId) {
                    R.id.maintenance_normal -> PurgeIntensity.NORMAL
                    R.id.maintenance_power -> PurgeIntensity.POWER
                    R.id.maintenance_superpower -> PurgeIntensity.SUPERPOWER
                    else -> PurgeIntensity.NORMAL
                }
            }
            else -> {
                (owner as ScanBoxConfigActivity).viewModel.autoCleanTrigger.value = when(checkedId) {
                    R.id.radio_trigger_none -> AutoCleanTrigger.NONE
                    R.id.radio_trigger_date -> AutoCleanTrigger.DATE
                    R.id.radio_trigger_job -> AutoCleanTrigger.SIZE
                    else -> AutoCleanTrigger.NONE
                }
                // ui-update need
                when (checkedId) {
                    // The earlier cast smart-casts owner to ScanBoxConfigActivity for this branch.
                    // An unknown id sets the trigger to NONE but leaves autoCleanSize unchanged.
                    R.id.radio_trigger_none ->
                        owner.viewModel.autoCleanSize.value = "0"
                    // The date trigger checks rb_every_two_hours in colorGroup and sets the size
                    // to 360; the job trigger below likewise checks the 1000-page option and sets
                    // 1000.
                    R.id.radio_trigger_date -> {
                        owner.binding.colorGroup.check(R.id.rb_every_two_hours)
                        owner.viewModel.autoCleanSize.value = "360"
                    }
                    R.id.radio_trigger_job -> {
                        owner.binding.modeGroup.check(R.id.rb_every_1000pages_mode)
                        owner.viewModel.autoCleanSize.value = "1000"
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The only named kind; every other value takes the scan branch.
         */
        const val HEAD_CLEANING = 0
    }
}
