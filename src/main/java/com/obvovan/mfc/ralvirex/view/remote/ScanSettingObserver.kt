package com.obvovan.mfc.ralvirex.view.remote

import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize

class ScanSettingObserver(
    val activity: RemoteScanSettingActivity,
    val kind: Int
) : Observer<Any?> {

    /**
     * kind 0 ignores the value. The other kinds cast it without a null check, so a null value
     * throws NullPointerException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Refreshes the scan options.
            0 -> {
                activity.updateScanOptions()
            }

            // Checks the radio button of the new media size unless the view model is busy.
            1 -> {
                val mediaSize = value as ScanMediaSize
                // A true result skips the check; false or null lets it apply.
                if (activity.viewModel.isApplying.value != true) {
                    // A size with no label entry leaves the current selection unchanged.
                    ScanOptionLabels.mediaSizeLabels[mediaSize]?.let {
                        activity.binding.selectionSize.check(it)
                    }
                }
            }

            // Checks the radio button of the new color mode.
            else -> {
                val colorMode = value as ScanColor
                // A color mode with no label entry leaves the current selection unchanged.
                ScanOptionLabels.colorModeLabels[colorMode]?.let {
                    activity.binding.selectionColor.check(it)
                }
            }
        }
    }

}
