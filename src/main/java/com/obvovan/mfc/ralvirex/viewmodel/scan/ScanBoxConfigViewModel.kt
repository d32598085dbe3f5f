/*
 * Keeps the scan session's auto-clean setting in step with two editable LiveData values: both
 * start from the current scanFilter, and a change to either one rebuilds an AutoCleanConfig and
 * writes it back to the ScanSessionView.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanConfig
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class ScanBoxConfigViewModel : BaseViewModel() {

    val scanService = GlobalContext.get().get<ScanSessionView>()

    val autoCleanTrigger = MutableLiveData(scanService.scanFilter.trigger)
    val autoCleanSize = MutableLiveData(scanService.scanFilter.value.toString())

    /**
     * Each LiveData already holds a value, so each observer fires once on registration and
     * applyConfig writes the starting config back.
     */
    init {
        autoCleanTrigger.observeForever {
            applyConfig()
        }
        autoCleanSize.observeForever {
            applyConfig()
        }
    }

    fun applyConfig() {
        val service = GlobalContext.get().get<ScanSessionView>()
        val trigger = autoCleanTrigger.value ?: return
        // A size that is not a whole number, such as "1.5" or "", leaves scanFilter unchanged.
        val interval = autoCleanSize.value?.toLongOrNull() ?: return

        service.scanFilter = AutoCleanConfig(
            trigger = trigger,
            value = interval
        )

        tracker.debug("ScanBoxConfigViewModel::applyConfig $trigger, $interval", null)
    }
}
