/*
 * Runs with a flag that says whether the home screen is resumed; mode 0 offers the firmware update
 * dialog and any other mode offers the automatic update guide. Each path acts only when the flag
 * is true and the hosting MainActivity is resumed. It then records in the preference store, under
 * a key for the device's current firmware version, that the dialog was offered, and it shows the
 * dialog under a fixed tag unless a fragment with that tag is already present.
 */
package com.obvovan.mfc.ralvirex.view.home

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext
import java.util.Date

class HomeFirmUpdateHandler(private val fragment: HomeFragment, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(isResumed: Boolean) {
        when (mode) {
            0 -> {
                if (isResumed) {
                    if ((fragment.activity as? MainActivity)?.isResumed == true) {
                        val currentDeviceVersion = fragment.viewModel.deviceInfo.current().version
                        val currentTimeMillis: Long = Date().time
                        // Because the key ends with the version, each firmware version keeps its
                        // own offer time in epoch milliseconds.
                        GlobalContext.get().get<PreferenceStore>().putLong(
                            "firm_update.show_firm_update_dialog_time" + currentDeviceVersion,
                            currentTimeMillis
                        )
                        val firmwareUpdateDialog =
                            HomeFragment.FirmwareUpdateDialog(HomeFragmentCallback(fragment, 0))
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        // The preference is already written at this point, so an offer is recorded
                        // even when a dialog with this tag is already showing and no new one
                        // opens.
                        if (supportFragmentManager.findFragmentByTag("firmUpdate") == null) {
                            firmwareUpdateDialog.show(supportFragmentManager, "firmUpdate")
                        }
                    }
                }
            }

            else -> {
                if (isResumed) {
                    if ((fragment.activity as? MainActivity)?.isResumed == true) {
                        val currentDeviceVersion = fragment.viewModel.deviceInfo.current().version
                        GlobalContext.get().get<PreferenceStore>().putBoolean(
                            "firm_auto_update.show_guide_dialog" + currentDeviceVersion,
                            true
                        )
                        val guideDialog = HomeFragment.FirmwareAutoUpdateGuideDialog()
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        if (supportFragmentManager.findFragmentByTag("firmAutoUpdateGuide") == null) {
                            guideDialog.show(supportFragmentManager, "firmAutoUpdateGuide")
                        }
                    }
                }
            }
        }
    }
}
