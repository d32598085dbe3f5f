/*
 * Backs a peer-to-peer device search screen: it runs the device scanner from background coroutines
 * and mirrors the scanner's state into LiveData for the UI. Scanner events arrive by property name
 * in onSenderEvent; process resume and pause restart or stop scanning. Choosing a result either
 * fetches its full spec for connection or moves it through the device registry. onCleared stops
 * the scanner, removes the listeners and cancels every coroutine started here.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getP2pFullSpec
import com.obvovan.mfc.ralvirex.extension.disconnectP2p
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceP2PNotConnectException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepositoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScanner
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.support.AppHelpers
import app.support.resolveService
import app.ui.observe.DeviceEvent
import app.errors3.ErrorDialogInfo as ErrorInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class DeviceP2pSearchViewModel : BaseViewModel(), LifecycleEventObserver, CoroutineScope {

    /**
     * Delegating to coroutineScope makes each launch below a child of MainScope, so cancelling it
     * in onCleared ends them all.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Set by select to whether the device was already in the registry before it was connected and
     * removed.
     */
    var selected: Boolean = false
    val coroutineScope = MainScope()

    private val deviceRepository: DeviceScanner =
        GlobalContext.get().get(DeviceScanner::class, null, null)
    private val deviceSelectionStore: DeviceRegistry =
        GlobalContext.get().get(DeviceRegistry::class, null, null)

    val deviceItems = MutableLiveData<List<DeviceState>>()
    val connectedDevice = MutableLiveData<Device>()
    val errorMessage = MutableLiveData<ErrorInfo?>()

    /**
     * Tracks only errorMessage: true while an error is shown, false once it is cleared to null.
     */
    val busy: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(errorMessage) { value = it != null }
    }

    val connecting = MutableLiveData<Boolean>()
    val scanning = MutableLiveData<Boolean>()
    val deviceSelected = MutableLiveData<Boolean>(false)
    val pending = MutableLiveData<Boolean>()

    var filter: DeviceFilter = DeviceFilter.ANY

    // Mirrors property changes of the device scanner into the live data
    override fun onSenderEvent(sender: DeviceEvent, name: String) {
        // Only "error", "running" and "devices" are handled; any other name is ignored.
        when (name) {
            "error" -> AppHelpers.setValueIfChanged(errorMessage, deviceRepository.error?.resolveService())
            "running" -> scanning.postValue(deviceRepository.isScanning && deviceRepository.devices.isEmpty())
            "devices" -> {
                // A device is marked as known when some registry device has an equal, non-null
                // model; a null model on the registry side compares as false, so it never matches.
                deviceItems.postValue(
                    deviceRepository.devices.map { device -> device as Device
                        DeviceState(device, deviceSelectionStore.devices.any {
                            it.model?.equals(device.model) == true
                        }, true)
                    })
                // Scanning shows only while the scan runs with no results, e.g. it drops to false
                // as soon as the first device appears.
                scanning.postValue(deviceRepository.isScanning && deviceRepository.devices.isEmpty())
            }
        }
    }

    /**
     * Stops the scanner, waits one second, then starts a P2P scan with the current filter, all on
     * the IO dispatcher.
     */
    fun refresh() {
        launch(Dispatchers.IO) {
            deviceRepository.stop()
            delay(1000)
            deviceRepository.startScan(DeviceRepositoryType.P2P, filter)
        }
    }

    fun connect(device: DeviceState) {
        launch(Dispatchers.IO) {
            // A DeviceState without a device returns before connecting is raised, so nothing
            // changes.
            val originalDevice = device.deviceLiveData.value ?: return@launch
            connecting.postValue(true)
            // The scan is stopped before the full spec is fetched.
            deviceRepository.stop()
            val newDevice = originalDevice.getP2pFullSpec()
            // A valid spec is published, an invalid one posts an error and disconnects, and a null
            // one posts the same error.
            newDevice?.apply {
                if (this.valid) {
                    connectedDevice.postValue(this)
                } else {
                    errorMessage.postValue(DeviceP2PNotConnectException().resolveService())
                    disconnectP2p()
                }
            } ?: errorMessage.postValue(DeviceP2PNotConnectException().resolveService())
            connecting.postValue(false)
        }
    }

    fun select(device: Device) {
        launch(Dispatchers.IO) {
            // Checked before connectDevice and removeDevice, which would change the registry
            // contents.
            selected = deviceSelectionStore.devices.any {
                it == device
            }
            deviceSelectionStore.connectDevice(device)
            deviceSelectionStore.removeDevice(device)
            deviceSelected.postValue(true)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Both flags must be exactly false; scanning is null until the first scanner
                // event, and in that case no refresh happens.
                if (scanning.value == false && connecting.value == false) {
                    refresh()
                }
            }

            Lifecycle.Event.ON_PAUSE -> deviceRepository.stop()

            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        deviceRepository.apply {
            stop()
            removeObserver(eventListener)
        }
        coroutineScope.cancel()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Registers this object through the registrar for process lifecycle events, which onCleared
     * later removes from ProcessLifecycleOwner.
     */
    init {
        // postValue applies on the main thread later, while setValue gives deviceItems an empty
        // list at once.
        connecting.postValue(false)
        deviceItems.setValue(emptyList())

        (GlobalContext.get().scopeRegistry.rootScope.get(
            ProcessLifecycleRegistrar::class,
            null,
            null
        ) as ProcessLifecycleRegistrar).attachObserver(this)

        deviceRepository.addObserver(eventListener)
    }

}
