/*
 * Reacts to LiveData changes on the remote-scan settings screen, with the integer kind picking the
 * branch. One branch refreshes the scan options; the others move the check in a radio group or
 * rebuild the color group. Each branch casts the changed value to the type it expects, so the kind
 * must match the LiveData it observes.
 */
package com.obvovan.mfc.ralvirex.view.remote

import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels
import androidx.lifecycle.Observer

class RemoteScanSelectionObserver(
    private val activity: RemoteScanSettingActivity,
    private val kind: Int,
) : Observer<Any?> {
    enum class Kind {
        UPDATE_SCAN_OPTIONS,
        SELECT_SCAN_DUPLEX,
        SELECT_SCAN_SOURCE,
        SELECT_COLOR_OPTIONS,
    }

    /**
     * A kind past the last ordinal falls back to SELECT_COLOR_OPTIONS.
     */
    override fun onChanged(v: Any?) = when (Kind.entries.getOrElse(kind) { Kind.SELECT_COLOR_OPTIONS }) {
        Kind.UPDATE_SCAN_OPTIONS -> {
            activity.updateScanOptions()
            Unit
        }

        Kind.SELECT_SCAN_DUPLEX -> {
            // The value must be a ScanDuplex; one with no entry in duplexLabels leaves the current
            // check untouched.
            val resourceId = ScanOptionLabels.duplexLabels[v as ScanDuplex]
            if (resourceId != null) {
                activity.binding.selectionDuplex.check(resourceId)
            }
            Unit
        }

        Kind.SELECT_SCAN_SOURCE -> {
            val resourceId = ScanOptionLabels.resolutionLabels[v as Resolution]
            if (resourceId != null) {
                activity.binding.selectionResolution.check(resourceId)
            }
            Unit
        }

        Kind.SELECT_COLOR_OPTIONS -> {
            // Every offered color is paired with true, and the saved colorMode value is passed in
            // so the group can restore it.
            activity.populateRadioGroup(
                saved = activity.viewModel.colorMode.value,
                values = (v as Array<ScanColor>).toList().map { Pair(it, true) }.toTypedArray(),
                labels = ScanOptionLabels.colorModeLabels,
                group = activity.binding.selectionColor,
            )
            Unit
        }
    }
}
