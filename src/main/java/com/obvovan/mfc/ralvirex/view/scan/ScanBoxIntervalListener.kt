/*
 * Turns the checked interval radio button into the string stored in the view model's
 * autoCleanSize; any other checked id, including -1 when the group is cleared, maps to "360".
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.widget.RadioGroup
import com.obvovan.mfc.ralvirex.R

class ScanBoxIntervalListener(
    val activity: ScanBoxConfigActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.viewModel.autoCleanSize.value = when (checkedId) {
            R.id.radio_interval_1 -> "30"
            R.id.radio_interval_3 -> "60"
            R.id.radio_interval_2 -> "120"
            else -> "360"
        }
    }
}
