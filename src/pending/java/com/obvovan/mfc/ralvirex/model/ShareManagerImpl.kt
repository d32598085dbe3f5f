/*
 * Decides whether incoming shared data can be handled by tracking which view models are alive.
 * Callers register an id with a name on init and drop it on clear. canHandleSharedData refuses
 * while any registered name equals the simple class name of a listed view model.
 */
package com.obvovan.mfc.ralvirex.model

import android.util.ArrayMap

import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel

class ShareManagerImpl : ShareManager {

    /**
     * Maps id to name; a repeated id overwrites its name, and an id that is never cleared keeps
     * blocking if its name is listed.
     */
    private val container = ArrayMap<String, String>()

    /**
     * With nothing registered, none returns true.
     */
    override fun canHandleSharedData(): Boolean {
        return container.values.none { name ->
            name in blackActivities
        }
    }

    override fun onViewModelInitialized(id: String, name: String) {
        container[id] = name
    }

    override fun onViewModelCleared(id: String) {
        container.remove(id)
    }

    companion object {
        /**
         * Matching uses the simple name only, so callers must pass simpleName, and a class with
         * the same simple name in another package also matches.
         */
        private val blackActivities = arrayOf(
                PrintPreviewViewModel::class.java.simpleName,
                NfcPrintPreviewViewModel::class.java.simpleName,
                ScanViewModel::class.java.simpleName,
                CopyViewModel::class.java.simpleName,
                DeviceMaintenanceViewModel::class.java.simpleName,
                DeviceSearchViewModel::class.java.simpleName,
                DeviceManualSearchViewModel::class.java.simpleName,
                DeviceP2pSearchViewModel::class.java.simpleName,
                EditViewModel::class.java.simpleName
        )
    }
}
