/*
 * Maps the checked radio button on the firmware auto-update screen to a SelfFirmUpdateFunction and
 * writes it to the view model's updateFunction.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.widget.RadioGroup
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R

class FirmwareAutoUpdateCheckedListener(val activity: FirmwareAutoUpdateActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_auto_check_and_update -> activity.viewModel.updateFunction.value = SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE
            R.id.radio_auto_check -> activity.viewModel.updateFunction.value = SelfFirmUpdateFunction.AUTO_CHECK
            // Any other id ends up as OFF, including the -1 a RadioGroup passes when its selection
            // is cleared.
            R.id.radio_off -> activity.viewModel.updateFunction.value = SelfFirmUpdateFunction.OFF
            else -> activity.viewModel.updateFunction.value = SelfFirmUpdateFunction.OFF
        }
    }
}
