/*
 * Tracks the selected device for a print head check screen. isPrintable and isChecking start
 * false, and isHeadOk comes from the watcher's secure function lock status. The view model
 * subscribes to the status watcher in init, recomputes isHeadOk on each "latestStatuses" event and
 * unsubscribes in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device.maintenance

import app.ui.observe.DeviceEvent

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class PrintHeadCheckViewModel : BaseViewModel() {
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val device = MutableLiveData<Device?>()
    val isPrintable = MutableLiveData<Boolean?>()
    val isChecking = MutableLiveData<Boolean?>()
    val isHeadOk = MutableLiveData<Boolean?>()

    init {
        // Inside apply, getStatuses and addObserver resolve against statusWatcher.
        statusWatcher.apply {
            device.value = GlobalContext.get().get<DeviceRegistry>().selected
            isPrintable.value = false
            isChecking.value = false
            // Keyed by serial number; any missing link in the chain, including no selected device,
            // gives false.
            isHeadOk.value = getStatuses()[device.value?.serialNumber]?.secureFunctionLockStatus?.lockedPublicUserPrint ?: false
            addObserver(eventListener)
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (sender) {
            is StatusWatcher -> {
                when (event) {
                    "latestStatuses" -> {
                        // Later updates are keyed by getCurrentDeviceId() instead, and other
                        // events from the watcher are ignored.
                        isHeadOk.value = statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]?.secureFunctionLockStatus?.lockedPublicUserPrint ?: false
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addObserver in init so a cleared view model stops receiving events.
        statusWatcher.removeObserver(eventListener)
    }
}
