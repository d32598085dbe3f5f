package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.core.view.d_2
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanConfig
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class ScanBoxConfigViewModel : BaseViewModel() {

    val scanService = d_2.r(GlobalContext).get<ScanSessionView>()

    val cleanTrigger = MutableLiveData(scanService.scanFilter.trigger)
    /**
     * The interval is held as text, e.g. 30 becomes "30", and parsed back in applyConfig.
     */
    val intervalText = MutableLiveData(scanService.scanFilter.interval.toString())

    init {
        cleanTrigger.f {
            applyConfig()
        }
        intervalText.f {
            applyConfig()
        }
    }

    fun applyConfig() {
        val service = d_2.r(GlobalContext).get<ScanSessionView>()
        val trigger = cleanTrigger.value ?: return
        // Empty or non-numeric text such as "5s" gives null and returns, leaving the previous
        // config in place.
        val interval = intervalText.value?.toLongOrNull() ?: return

        service.scanFilter = AutoCleanConfig(
            trigger = trigger,
            interval = interval
        )

        "ScanBoxConfigViewModel::applyConfig $trigger, $interval".v(null)
    }
}
