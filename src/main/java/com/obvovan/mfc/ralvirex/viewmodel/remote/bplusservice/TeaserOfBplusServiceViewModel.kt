package com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class TeaserOfBplusServiceViewModel : BaseViewModel() {

    /**
     * service and deviceData are looked up through GlobalContext once, when the view model is
     * constructed, not on each use.
     */
    val service = GlobalContext.get().get<BplusRemindService>()

    val deviceData = GlobalContext.get().get<DeviceRegistry>()
    /**
     * Where this screen was entered from.
     */
    var entryFrom = EntryFrom.OFP_MAIL

    val enabled = MutableLiveData(false)
    /**
     * combinedEnabled is built from enabled; the lambda hands each enable value straight to k.
     */
    val combinedEnabled = MediatorLiveData<Boolean>().apply {
        addSource(enabled) { enable ->
            postValue(enable)
        }
    }

    val isDismissed = MutableLiveData(false)
    val title = MutableLiveData<String>()

    /** The screen is shown: this showing counts as a reminder, and the teaser page is loaded. */
    fun loaded() {
        tracker.debug("TeaserOfBplusServiceViewModel::loaded() entryFrom=${entryFrom.value}", null)
        val device = deviceData.selected
        service.resetRemind(device)
        device.getRemoteFunction().serverConfig?.bplusTeaserPageUrl?.takeIf { it.isNotEmpty() }?.let { title.value = it }
    }

    /** enabled covers the page with the loading layer while a page loads. */
    fun pageStart() {
        enabled.value = true
    }

    fun pageLoaded() {
        enabled.value = false
    }

    fun skipSelected() {
        tracker.debug("TeaserOfBplusServiceViewModel::skipSelected()", null)
    }
}
