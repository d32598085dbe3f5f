package com.obvovan.mfc.ralvirex.view.remote

import android.widget.RadioGroup
import com.galbeza.bloomsdk.scan.ScanColor
import app.support.AppHelpers
import android.widget.RadioButton as TaggedRadioButton

/**
 * A [RadioGroup.OnCheckedChangeListener] that applies the checked color mode to the scan setting view model.
 */
class ScanColorListener(
    val activity: RemoteScanSettingActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Ignored unless the checked button's tag is a ScanColor. A cleared group passes -1
        // (View.NO_ID), finds no view, and changes nothing.
        radioGroup.findViewById<TaggedRadioButton>(checkedId)?.tag?.let {
            (it as? ScanColor)?.also { it: ScanColor ->
                AppHelpers.setValueIfChanged(activity.viewModel.colorMode, it)
            }
        }
    }

}
