/*
 * Applies scan-setting LiveData to the remote-scan settings screen. Depending on the kind, it
 * checks the custom size option or rebuilds the duplex or resolution radio group. For the fallback
 * kind it refreshes the options menu and enables or disables every radio. The integer kind selects
 * the branch through Kind.from, and each branch casts the value to the type its LiveData carries.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.view.View
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels

class RemoteScanSettingObserver(
    private val activity: RemoteScanSettingActivity,
    private val kind: Int,
) : Observer<Any?> {
    enum class Kind {
        CHECK_CUSTOM,
        SET_SCAN_DUPLEX,
        SET_SCAN_RESOLUTIONS,
        OTHER;

        companion object {
            /**
             * Matches the number against each entry's ordinal, so a number with no entry, such as
             * -1 or 9, becomes OTHER.
             */
            fun from(ordinal: Int): Kind = entries.find { it.ordinal == ordinal } ?: OTHER
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(v: Any?) {
        when (Kind.from(kind)) {
            Kind.CHECK_CUSTOM -> {
                // Only true checks the custom size; false leaves the current size selection in
                // place.
                if (v as Boolean) {
                    // resource id that the custom size option uses as its view id
                    activity.binding.selectionSize.check(2131820814)
                }
            }

            Kind.SET_SCAN_DUPLEX -> {
                // The saved duplex mode is read before the group is rebuilt so it can be passed in
                // as the selection to keep.
                val saved = activity.viewModel.duplexMode.value
                activity.populateRadioGroup(
                    saved = saved,
                    values = v as Array<Pair<ScanDuplex, Boolean>>,
                    labels = ScanOptionLabels.duplexLabels,
                    group = activity.binding.selectionDuplex,
                )
                // With fewer than two duplex choices there is nothing to pick, so the group and
                // its title are hidden; for example, one entry hides both, and two or more show
                // them again.
                if (v.size < 2) {
                    activity.binding.selectionDuplex.visibility = View.GONE
                    activity.binding.textDuplexTitle.visibility = View.GONE
                } else {
                    activity.binding.selectionDuplex.visibility = View.VISIBLE
                    activity.binding.textDuplexTitle.visibility = View.VISIBLE
                }
            }

            Kind.SET_SCAN_RESOLUTIONS -> {
                // Every resolution is paired with true, and the saved fileType is passed in as the
                // selection to keep.
                val list = (v as Array<Resolution>).toList()
                activity.populateRadioGroup(
                    saved = activity.viewModel.fileType.value,
                    values = list.map { Pair(it, true) }.toTypedArray(),
                    labels = ScanOptionLabels.resolutionLabels,
                    group = activity.binding.selectionResolution,
                )
            }

            Kind.OTHER -> {
                // Runs for any kind not matched above and forces the options menu to be rebuilt
                // before the radios are toggled.
                activity.invalidateOptionsMenu()

                // A null isApplying counts as busy, so the radios stay disabled until the view
                // model reports that it is not applying.
                val enabled = activity.viewModel.isApplying.value == false
                val groups = listOf(
                    activity.binding.selectionColor,
                    activity.binding.selectionSize,
                    activity.binding.selectionDuplex,
                    activity.binding.selectionResolution
                )
                // Only the direct children of each of the four groups are toggled, all to the same
                // enabled state.
                groups.forEach { group ->
                    group.forEach { radio ->
                        radio.isEnabled = enabled
                    }
                }
            }
        }
    }
}
