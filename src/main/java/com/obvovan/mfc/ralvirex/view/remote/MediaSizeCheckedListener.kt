package com.obvovan.mfc.ralvirex.view.remote

import android.widget.RadioGroup
import com.galbeza.bloomsdk.scan.ScanMediaSize
import app.support.AppHelpers
import android.widget.RadioButton as TaggedRadioButton

// handles paper size selection and trigger appropriate ViewModel update.
class MediaSizeCheckedListener(
    val activity: RemoteScanSettingActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // resource id that the custom size option uses as its view id
        if (checkedId == 2131820814) {
            // Custom is handled before the button lookup, and selectMedia is left as it was.
            AppHelpers.setValueIfChanged(activity.viewModel.duplexEnabled, true)
            return
        }
        group.findViewById<TaggedRadioButton>(checkedId)?.let { rb ->
            val size = rb.tag as? ScanMediaSize
            AppHelpers.setValueIfChanged(activity.viewModel.mediaSize, size)
            AppHelpers.setValueIfChanged(activity.viewModel.duplexEnabled, false)
        }
    }
}
