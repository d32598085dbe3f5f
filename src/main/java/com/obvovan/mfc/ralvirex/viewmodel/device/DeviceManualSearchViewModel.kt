/*
 * Drives a manual search-and-register screen. The user types an IPv4 address, the injected
 * DeviceSearcher runs detection, and its events update the LiveData fields that the view observes.
 * Four MediatorLiveData flags work out button and input enablement by calling canRegister or
 * canDetect whenever one of their sources changes. Registration runs on the IO dispatcher inside
 * this view model's own MainScope. onCleared cancels that scope and removes the searcher observer
 * that init adds.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceNoSpecException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceSearcher
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.extension.rebuild
import app.errors3.ErrorDialogInfo as ErrorInfo
import app.ui.observe.DeviceEvent
import app.util2.CommonUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class DeviceManualSearchViewModel : BaseViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * This scope backs coroutineContext, so every launch in this class runs in it, and cancelling
     * it in onCleared stops a register job that is still running.
     */
    private val scope = MainScope()

    val deviceService =
            GlobalContext.get().get<DeviceSearcher>()
    private val deviceStore =
            GlobalContext.get().get<DeviceRegistry>()

    /**
     * This is the registry size cap: canRegister and canDetect both return false once the registry
     * holds 5 or more devices.
     */
    val maxDevices: Int= 5

    var filter = DeviceFilter.ANY

    val selectedDevice = MutableLiveData<Device>()
    val error = MutableLiveData<ErrorInfo>()
    val ipAddress = MutableLiveData<String>()
    val detecting = MutableLiveData<Boolean>()
    val registering = MutableLiveData<Boolean>()
    val registered = MutableLiveData<Boolean>()
    var registeredDevice: Device? = null
    val loading = MutableLiveData<Boolean>()
    val registerEnabled: MediatorLiveData<Boolean>
    val selectEnabled: MediatorLiveData<Boolean>
    val ipInputEnabled: MediatorLiveData<Boolean>
    val detectEnabled: MediatorLiveData<Boolean>

    /**
     * The "detectedDevice" event sets this to true when the found device's serial number matches
     * one already in the registry, and to false otherwise.
     */
    var detected = false

    init {
        registerEnabled = MediatorLiveData<Boolean>()
        // canRegister is recomputed whenever registering or detecting changes, but a mediator only
        // receives these updates while it has an active observer.
        registerEnabled.addSource(registering) {
            registerEnabled.value = canRegister()
        }
        registerEnabled.addSource(detecting) {
            registerEnabled.value = canRegister()
        }
        selectEnabled = MediatorLiveData<Boolean>()
        // Select is enabled exactly when a selection exists, such as the device that a
        // "detectedDevice" event posts.
        selectEnabled.addSource(selectedDevice) {
            selectEnabled.value = it != null
        }
        ipInputEnabled = MediatorLiveData<Boolean>()
        ipInputEnabled.addSource(ipAddress) {
            ipInputEnabled.value = canDetect()
        }
        ipInputEnabled.addSource(detecting) {
            ipInputEnabled.value = canDetect()
        }
        detectEnabled = MediatorLiveData<Boolean>()
        detectEnabled.addSource(ipAddress) {
            detectEnabled.value = canDetect()
        }
        detectEnabled.addSource(detecting) {
            detectEnabled.value = canDetect()
        }
        detectEnabled.addSource(registering) {
            detectEnabled.value = canDetect()
        }

        // This subscription is paired with removeObserver in onCleared.
        deviceService.addObserver(eventListener)
        // The initial values are posted rather than set, so they arrive on the main thread later.
        // Until then each value is null, which canRegister and canDetect treat as false or empty.
        selectedDevice.postValue(null)
        ipAddress.postValue("")
        registered.postValue(false)
        registering.postValue(false)
        detecting.postValue(false)
        loading.postValue(false)
    }

    /**
     * Dispatches on the event name s and ignores any other name; the DeviceEvent argument is not
     * used.
     */
    override fun onSenderEvent(d: DeviceEvent, s: String) {
        when (s) {
            "detecting" -> {
                // Mirrors the searcher's isSearching flag, which in turn feeds the detect,
                // IP-input and register enablement.
                detecting.postValue(deviceService.isSearching)
            }
            "detectedDevice" -> {
                val currentDevice = deviceService.device
                // Whether the detected device is already among the registered ones
                detected = deviceStore.devices
                    .any { deviceRegistered -> deviceRegistered.serialNumber == currentDevice?.serialNumber }
                selectedDevice.postValue(deviceService.device)
            }
            "error" -> {
                val dcdsException = deviceService.error
                // When the searcher has no error, null is posted, which clears any error shown
                // before.
                val errorInfo = if (dcdsException != null) { CommonUtils.resolveService(dcdsException) } else null
                error.postValue(errorInfo)

            }
        }
    }

    /**
     * The work runs off the main thread, so UI updates use postValue; loading is switched on at
     * the start and off at the end.
     */
    fun register() {
        launch(Dispatchers.IO) {
            tracker.debug("DeviceManualSearchViewModel::register()", null)
            registering.postValue(true)
            loading.postValue(true)
            // Registration works on the rebuilt copy of the selection. When nothing is selected,
            // neither branch runs and only loading is reset.
            val device = selectedDevice.value?.rebuild()
            if (device != null) {
                if(device.valid) {
                    // The registry adds it with connectDevice and selects it with removeDevice.
                    deviceStore.connectDevice(device)
                    deviceStore.removeDevice(device)
                    registeredDevice = device
                    registering.postValue(false)
                    registered.postValue(true)
                    // Copies the current reset preference into a per-device key made from the
                    // serial number, so serial X1 writes entry.device_capability_check_X1; a
                    // missing preference gives 3.
                    val capabilityCheckStatus: Int = GlobalContext.get().get<PreferenceStore>().getInteger("entry.device_capability_current_reset", null)
                        ?: 3
                    GlobalContext.get().get<PreferenceStore>().putInteger(capabilityCheckStatus, "entry.device_capability_check_" + device.serialNumber)
                }
                else {
                    registering.postValue(false)
                    // An invalid device is not stored; instead the error resolved from
                    // DeviceNoSpecException is posted.
                    error.postValue(CommonUtils.resolveService(DeviceNoSpecException(0)))
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Returns false when nothing is selected or a registration is in progress. Otherwise it
     * returns true only while the registry holds fewer than maxDevices, so 4 devices gives true
     * and 5 gives false.
     */
    fun canRegister(): Boolean =
        selectedDevice.value?.run {
            !(registering.value?: false) &&
            GlobalContext.get().get<DeviceRegistry>().devices.size <  maxDevices
        } ?: false

    fun canDetect(): Boolean {
        // Dotted IPv4 address; commas are accepted in place of dots
        val pattern = "^((0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}" +
                "(0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])$"
        return ipAddress.value?.replace(",", ".").run { this?.matches(Regex(pattern)) ?: false  } &&
                !(detecting.value?:false) &&
                GlobalContext.get().get<DeviceRegistry>().devices.size <  maxDevices
    }

    /**
     * Cancels any pending register job and unsubscribes the listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
        deviceService.removeObserver(eventListener)
    }
}
