package com.obvovan.mfc.ralvirex.view.device

import android.widget.RadioGroup
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R

class FirmwareAutoUpdateCheckedListener(val activity: FirmwareAutoUpdateActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Every check change is pushed to the view model, including checks set from code.
        when (checkedId) {
            R.id.radioCheckAndUpdate -> activity.viewModel.updateFirmFunction(SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE)
            R.id.radioCheckOnly -> activity.viewModel.updateFirmFunction(SelfFirmUpdateFunction.AUTO_CHECK)
            R.id.radioOff -> activity.viewModel.updateFirmFunction(SelfFirmUpdateFunction.OFF)
            else -> activity.viewModel.updateFirmFunction(SelfFirmUpdateFunction.OFF)
        }
    }
}
