/*
 * Drives a device search-and-select screen. On creation it starts a LAN scan, then turns the
 * scanner's "devices", "running" and "error" events into LiveData for the UI. Choosing an item
 * stops the scan and rebuilds the device up to three times until it reports a valid spec, then
 * hands the result to the registry. Process lifecycle events stop the scan on pause and restart it
 * on resume when the screen is idle. All coroutines share one Job on the default dispatcher, and
 * onCleared cancels that Job and detaches the scanner observer.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.rebuild
import com.obvovan.mfc.ralvirex.extension.requiresSpecialUpdate
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceNoSpecException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepositoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScanner
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.mock.VirtualDeviceInjector
import app.errors3.ErrorDialogInfo
import app.support.AppHelpers
import app.support.resolveService
import app.ui.observe.DeviceEvent
import app.analytics.HwSetupListener
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class DeviceSearchViewModel : BaseViewModel(), CoroutineScope, LifecycleEventObserver, LifecycleObserver {
    /**
     * This single Job is the parent of every refresh and select coroutine, so cancelling the scope
     * in onCleared stops them all.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    val deviceManager: DeviceScanner = GlobalContext.get().get()
    val deviceStorage: DeviceRegistry = GlobalContext.get().get()
    val knownDevices: VirtualDeviceInjector = GlobalContext.get().get()

    var selectedDevice: Device? = null

    /**
     * Starting at the epoch means the first select always passes the one-second debounce.
     */
    var lastSelectTime: Date = Date(0L)

    /**
     * Passed to every startScan, so a changed filter takes effect on the next refresh.
     */
    var deviceFilter: DeviceFilter = DeviceFilter.ANY

    val errorState: MutableLiveData<ErrorDialogInfo> = MutableLiveData()
    /**
     * Holds true while errorState holds a non-null error, and false once it is set to null.
     */
    val mediator: MediatorLiveData<Boolean> = MediatorLiveData()
    val deviceItems: MutableLiveData<List<DeviceState>> = MutableLiveData()
    val isSelecting: MutableLiveData<Boolean> = MutableLiveData()
    val isSearching: MutableLiveData<Boolean> = MutableLiveData()
    val isDisposed: MutableLiveData<Boolean> = MutableLiveData()
    val isReady: MutableLiveData<Boolean> = MutableLiveData()

    init {
        mediator.addSource(errorState) { mediator.value = it != null }

        // Posted rather than set, so isSelecting may still read null until the main thread applies
        // it.
        isSelecting.postValue(false)
        deviceItems.value = listOf()

        GlobalContext.get().get<ProcessLifecycleRegistrar>().apply {
            attachObserver(this@DeviceSearchViewModel)
        }

        deviceManager.addObserver(eventListener)
        deviceManager.startScan(DeviceRepositoryType.LAN, deviceFilter)
    }

    override fun onSenderEvent(sender: DeviceEvent, name: String) {
        when (name) {
            "devices" -> {
                deviceItems.postValue(
                    deviceManager.getDevices().map { device -> device as Device
                        DeviceState(
                            device = device,
                            isSelected = deviceStorage.getDevices().any { it == device },
                            isPinned = device.requiresSpecialUpdate()
                        )
                    }
                )
                // Searching means the scan is running but nothing has been found yet; once any
                // device appears, the flag drops even if scanning continues.
                isSearching.postValue(
                    deviceManager.isScanning() && deviceManager.getDevices().isEmpty()
                )
            }

            "running" -> {
                isSearching.postValue(
                    deviceManager.isScanning() && deviceManager.getDevices().isEmpty()
                )
            }

            "error" -> {
                // Writes only when the resolved error differs from the current one, so repeated
                // identical errors do not notify observers again.
                AppHelpers.setValueIfChanged(errorState, deviceManager.getError()?.resolveService())
            }
        }
    }

    fun reportSetupResult(result: HwSetupResultType) {
        GlobalContext.get().get<HwSetupListener>().onStepResult(
            HwSetupStep.CONNECTION_SETUP,
            result,
            SetupLogOutput.UNSPECIFIED
        )
        // Every result is first logged as a connection-setup step; only the Wi-Fi exit result also
        // switches the setup route.
        when (result) {
            HwSetupResultType.EXIT_WIFI_SETUP -> {
                GlobalContext.get().get<HwSetupListener>().onRouteChanged(HwSetupRoute.CONNECT_DEVICE_TO_WIFI_OTHER)
            }
            else -> {}
        }

    }

    fun refresh() {
        // Stops, waits one second, then restarts with the current filter, so that filter is read
        // after the delay. Runs on this scope, so onCleared cancels a pending restart.
        launch {
            deviceManager.stop()
            delay(1000)
            deviceManager.startScan(DeviceRepositoryType.LAN, deviceFilter)
        }
    }

    fun select(device: DeviceState) = launch {

        tracker.debug("DeviceSearchViewModel::select()", null)

        // Debounce: a tap at 5600 ms after one at 5000 ms gives 600 < 1000 and is dropped. cancel
        // here ends only this launched coroutine.
        if (Date().time - lastSelectTime.time < 1000) {
            tracker.debug("DeviceSearchViewModel::select() already selecting... skip", null)
            cancel(CancellationException("already selecting", null))
            return@launch
        }

        if (isSelecting.value == true) {
            tracker.debug("DeviceSearchViewModel::select() already selecting... skip", null)
            cancel(CancellationException("already selecting", null))
            return@launch
        }

        lastSelectTime = Date()

        // lastSelectTime is already updated, so a state with no device still blocks further taps
        // for a second.
        val d = device.deviceLiveData.value ?: return@launch

        deviceManager.stop()

        // Virtual devices skip the rebuild loop and never set isSelecting.
        if (knownDevices.virtualDevices.contains(d)) {
            deviceStorage.connectDevice(d)
            deviceStorage.removeDevice(d)
            selectedDevice = d
            return@launch
        }

        isSelecting.postValue(true)

        // up to three attempts, waiting between them, until the device reports a valid spec
        for (i in (2 downTo 0)) {
            val ret = d.rebuild()

            if (ret.valid) {
                deviceStorage.connectDevice(ret)
                deviceStorage.removeDevice(ret)
                selectedDevice = ret

                // Falls back to 3 when no reset value is stored, then copies it under a per-serial
                // key: the check prefix followed by the serial number.
                val num = GlobalContext.get().get<PreferenceStore>()
                    .getInteger("entry.device_capability_current_reset", null)?:3


                GlobalContext.get().get<PreferenceStore>()
                    .putInteger(num, "entry.device_capability_check_" + "${ret.serialNumber}")
                break
            } else if (i == 0) {
                // After the last failed attempt, the error is posted and the coroutine is
                // cancelled. No suspending call follows, so the line after the loop still runs.
                errorState.postValue(DeviceNoSpecException(1).resolveService())
                cancel()
            } else {
                delay(500)
            }
        }

        // Reached after a success and after the final failure alike, clearing the busy flag.
        isSelecting.postValue(false)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Both flags must be explicitly false; a null value, where nothing has been posted
                // yet, does not trigger a refresh.
                if (isSearching.value == false && isSelecting.value == false) {
                    refresh()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                deviceManager.stop()
            }

            else -> {
                // no op
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling before stopping the scanner keeps a pending refresh from restarting the scan
        // once its delay ends.
        cancel()

        deviceManager.run {
            stop()
            removeObserver(eventListener)
        }
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        isReady.postValue(false)
    }
}
