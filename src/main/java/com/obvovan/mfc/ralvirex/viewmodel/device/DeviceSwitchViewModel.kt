/*
 * Keeps a LiveData list of DeviceStateHolder items in step with the DeviceRegistry. The list is
 * rebuilt by updateDeviceList at init, on registry events from senders "devices" and "current",
 * and whenever selecting changes. Unless reload is true, the rebuild merges into the current list,
 * so holders for devices already shown are kept and only new devices get fresh holders. After a
 * 200 ms delay on the main scope, requestStatusUpdates starts forced status polling for every
 * listed serial number, handing one shared counter to each callback. onCleared cancels that scope
 * and unregisters the registry observer.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo as ErrorInfo
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext

/**
 * View model for device switching.
 */
class DeviceSwitchViewModel: BaseViewModel(), CoroutineScope {

    /**
     * Main-thread scope behind this CoroutineScope; cancelling it in onCleared also drops the
     * delayed status request if it has not run yet.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val deviceRepository: DeviceRegistry = GlobalContext.get().get()

    /**
     * Only senders "devices" and "current" cause a merge-style refresh; events from any other
     * sender are ignored.
     */
    override fun onSenderEvent(event: DeviceEvent, sender: String) = when (sender) {
        "devices", "current" -> updateDeviceList(false)
        else -> {
        }
    }

    val statusWatcher: StatusWatcher = GlobalContext.get().get()

    val maxDevices = 5

    /** List of devices to list. */
    val deviceItems = MutableLiveData<List<DeviceStateHolder>?>()

    var initiativeList: Device? = null

    /** True iff the device registry contains few than the max devices. */
    var fewDevices = deviceRepository.devices.size < maxDevices

    val noDevices = MutableLiveData<Boolean>(deviceRepository.devices.size == 0)

    /** Device filter. */
    var filter = DeviceFilter.ANY

    /** True iff loading. */
    val loading = MutableLiveData<Boolean>(false)

    /**
     * Its observer in init rebuilds the list, so each holder's configured flag follows this value.
     */
    val selecting = MutableLiveData<Boolean>(false)

    /** Error info. */
    val statusMessage = MutableLiveData<ErrorInfo>()

    /** True iff active. */
    val active = MutableLiveData<Boolean>()

    init {
        // Builds from an empty list before the registry observer is added.
        updateDeviceList(true)

        deviceRepository.addObserver(eventListener)

        // observeForever calls the observer at once with the current value false, so the list is
        // built a second time right away, as a merge.
        selecting.observeForever { updateDeviceList(false) }
        launch {
            // Waits on the main scope; by then deviceItems holds the list built above, which
            // requestStatusUpdates reads.
            delay(200L)
            requestStatusUpdates()
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
        deviceRepository.removeObserver(eventListener)
        active.value = false
    }

    /** Updates the device list. */
    fun updateDeviceList(reload: Boolean) {
        // With reload false the current items are the base, so existing holders and their LiveData
        // survive; a null value counts as empty.
        val prev = if (reload) emptyList() else deviceItems.value ?: emptyList()
        val items = prev.toMutableList()
        val selecting = selecting.value ?: false
        // Adds a holder only for registry devices not already present, compared by device
        // equality.
        deviceRepository.devices.forEach { device ->
            if (items.isEmpty() || items.none { it.device.value == device }) {
                // Asks here whether the device has the function
                val configurable = when (filter) {
                    // PRINTER or SCANNER make configurable depend on whether that function reports
                    // online; ANY makes every device configurable.
                    DeviceFilter.ANY -> true
                    DeviceFilter.PRINTER -> device.getPrintFunction().isOnline()
                    DeviceFilter.SCANNER -> device.getScanFunction().isOnline()
                }
                // The initial status is looked up by serial number and is null when the watcher
                // has none for it.
                items.add(DeviceStateHolder(device, configurable, selecting, statusWatcher.getStatuses()[device.serialNumber]))
            }
        }
        // Only holders from the previous list can be stale, since new ones come from the registry
        // itself.
        prev.forEach {
            if (!deviceRepository.devices.contains(it.device.value!!)) {
                items.remove(it)
            }
        }
        // Exactly the holders whose device equals the registry's selected device are marked
        // connecting.
        items.forEach { item ->
            item.connecting.value = item.device.value == deviceRepository.selected
        }
        // configured mirrors selecting on every item, old and new alike.
        items.forEach { it.configured.value = selecting }
        deviceItems.value = items

        fewDevices = deviceRepository.devices.size < maxDevices
        noDevices.value = deviceRepository.devices.size == 0
    }

    /** Searching for a machine needs Wi-Fi on; active turns true (and the search opens) only then. */
    fun checkWiFiStatus() {
        active.value = WiFiInterface.isWiFiEnabled
    }

    /** Begins requesting printer statuses. */
    fun requestStatusUpdates() {
        // Returns early while a round is marked as loading, so a second round does not start.
        if (loading.value == true) return
        // Holders with a null device are skipped; a null or empty result starts nothing and leaves
        // loading false.
        val device = deviceItems.value?.mapNotNull { it.device.value?.serialNumber }
        if (device?.isNotEmpty() == true) {
            // Number of devices whose status request is still pending
            val count = Ref.IntRef()
            // Starts at the number of serials, for example 3 for three devices; every callback
            // gets this same IntRef.
            count.element = device.size
            // postValue sets loading asynchronously on the main thread.
            loading.postValue(true)
            device.forEach {
                // Each serial asks for machine, supplies and firmware status.
                statusWatcher.startForceUpdating(
                    it,
                    listOf(
                        StatusFunction.Target.MACHINE_STATUS,
                        StatusFunction.Target.SUPPLIES_STATUS,
                        StatusFunction.Target.FIRMWARE_STATUS
                    ),
                    DeviceSwitchCallback(count, this)
                )
            }
        }
    }
}
