/*
 * Follows Wi‑Fi setup by searching for the configured device at its setup IP address, registering
 * it once found, and exposing detecting, registering, registered and error state as LiveData for
 * the result screen. Construction stores the start time and device address in preferences,
 * disconnects the first-setup holder, subscribes to device search events and starts the search.
 * onSenderEvent then drives the state: a detected device is registered on an IO coroutine, search
 * progress updates isDetecting, and search errors become dialog info. canProceed and processing
 * are derived from isDetecting and isRegistering. onCleared unsubscribes and cancels the coroutine
 * scope.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.HwSetupListener
import app.support.resolveService
import app.errors3.ErrorDialogInfo
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.wlansetup.waw3.SetupDeviceInfo
import app.support.AppHelpers
import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.rebuild
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.logWifiSetupExecute
import com.obvovan.mfc.ralvirex.model.bflog.logs.recordStepResult
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceSearcher
import com.obvovan.mfc.ralvirex.model.setup.AccessPointProvider
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupReconnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Date
import kotlin.coroutines.CoroutineContext

class SetupResultViewModel : BaseViewModel(), CoroutineScope {

    /**
     * Backs the launch calls in onSenderEvent; cancelled in onCleared so pending registration jobs
     * end with the ViewModel.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Read once at construction; when null, no search is started and the stored printer address is
     * an empty string.
     */
    val setupInfo: SetupDeviceInfo? = GlobalContext.get().get<WiFiSetupService>().getSetupDeviceInfo()

    val deviceRepository: DeviceSearcher = GlobalContext.get().get()

    /**
     * Holds the rebuilt device from registration, later read for its serial number.
     */
    var device: Device? = null

    val ssid: String? = GlobalContext.get().get<WiFiSetupService>().getSelectedAccessPoint()?.ssid

    val isDetecting: MutableLiveData<Boolean> = MutableLiveData()
    val isRegistering: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * True only when both flags have values and both are false; for example, detecting=false and
     * registering=null gives false.
     */
    val canProceed: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(isRegistering) {
            value = isIdle()
        }
        this.addSource(isDetecting) {
            value = isIdle()
        }
    }

    val isRegistered: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val error: MutableLiveData<ErrorDialogInfo> = MutableLiveData()

    // The busy state the result bindings read (processing): true while detecting or registering.
    val processing: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Emits false while either flag is still null, because isBusy treats an unknown flag as
        // not busy.
        this.addSource(isDetecting) {
            value = isBusy()
        }
        this.addSource(isRegistering) {
            value = isBusy()
        }
    }

    val statusMessage: MutableLiveData<String> = MutableLiveData()

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        // Current time in whole seconds since the epoch, narrowed to Int.
        GlobalContext.get()
            .get<PreferenceStore>()
            .putInteger(
                (Date().time / 1000).toInt(),
                "setup.start_registering_time"
            )
        GlobalContext.get()
            .get<PreferenceStore>()
            .putString("setup.printer_address", setupInfo?.ipAddress ?: "")

        // The observer is added before startSearch below, and removed again in onCleared.
        deviceRepository.addObserver(eventListener)

        // postValue is asynchronous, so the mediators see these false values only once the main
        // thread handles them.
        isRegistering.postValue(false)
        isDetecting.postValue(false)
        isRegistered.postValue(false)

        tracker.debug("SetupResultViewModel::restoreAp", null)
        // Drops the connection held by the first-setup state holder before searching for the
        // device.
        GlobalContext.get().get<WiFiInterface.FirstSetupStateHolder>().disconnect()

        tracker.debug("SetupResultViewModel::checkDevice", null)
        // The search runs only when setup info exists, using its IP address, DeviceFilter.ANY and
        // the value 40.
        setupInfo?.let { networkSetupInfo ->
            deviceRepository.startSearch(networkSetupInfo.ipAddress, DeviceFilter.ANY, 40)
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (event) {
            "detectedDevice" -> {
                // A detected event with no device from getDevice is ignored, and no state is
                // posted.
                deviceRepository.getDevice()?.let { passedDevice ->
                    launch(Dispatchers.IO) {
                        tracker.debug("SetupResultViewModel::register", null)

                        // While this is true, canProceed is false and processing is true.
                        isRegistering.postValue(true)

                        GlobalContext.get()
                            .get<DeviceRegistry>()
                            .run {
                                // device is assigned before connectDevice and removeDevice, so
                                // both calls and the serial-number key below use the same rebuilt
                                // instance.
                                device = passedDevice.rebuild()
                                connectDevice(device!!)
                                removeDevice(device!!)
                            }

                        // isRegistered is posted before isRegistering is cleared.
                        isRegistered.postValue(true)

                        isRegistering.postValue(false)

                        // Copies entry.device_capability_current_reset into a per-serial key, or 3
                        // when it is unset; a device with serial S and no stored reset gets 3
                        // under entry.device_capability_check_S.
                        GlobalContext.get()
                            .get<PreferenceStore>()
                            .putInteger(
                                GlobalContext.get()
                                    .get<PreferenceStore>()
                                    .getInteger("entry.device_capability_current_reset", null)
                                    ?: 3,
                                "entry.device_capability_check_${device!!.serialNumber}"
                            )
                    }
                }
            }
            "detecting"      -> {
                // Mirrors the repository's current search status rather than assuming detection
                // has started.
                isDetecting.postValue(deviceRepository.isSearching())
            }
            "error"          -> {
                // A non-null error is wrapped in WiFiSetupReconnectionFailedException, resolved to
                // dialog info and logged as RESULT_DEVICE_NOT_FOUND; a null error clears the
                // dialog.
                deviceRepository.getError()?.let { error ->
                    AppHelpers.setValueIfChanged(
                        this.error,
                        WiFiSetupReconnectionFailedException(error).resolveService()
                    )

                    GlobalContext.get().get<SettingsListener>().setLastError(WiFiSetupErrorType.RESULT_DEVICE_NOT_FOUND)

                } ?: run {
                    AppHelpers.setValueIfChanged(this.error, null)
                }
            }
            else             -> {
                // All other events go to the base class handler.
                super.onSenderEvent(sender, event)
            }
        }
    }

    /**
     * Records the ADD_DEVICE step with elapsed seconds. The execute flag is true only for
     * PASS_SUCCEEDED, and any other result also reports CONNECTION_SETUP as EXIT_FAILURE to the
     * hardware listener.
     */
    fun logSetupResult(result: ConnectionSetupResultType) {
        GlobalContext.get().get<SettingsListener>().recordStepResult(
            ConnectionSetupStep.ADD_DEVICE,
            result,
            elapsedSeconds()
        )
        GlobalContext.get().get<SettingsListener>().logWifiSetupExecute(result == ConnectionSetupResultType.PASS_SUCCEEDED)
        if (result != ConnectionSetupResultType.PASS_SUCCEEDED) {
            GlobalContext.get().get<HwSetupListener>().onStepResult(
                HwSetupStep.CONNECTION_SETUP,
                HwSetupResultType.EXIT_FAILURE,
                SetupLogOutput.UNSPECIFIED
            )
        }
    }

    /**
     * A null flag counts as not idle.
     */
    fun isIdle(): Boolean {
        return with(isDetecting.value) {
            val registering = isRegistering.value
            this != null && registering != null && !this && !registering
        }
    }

    /**
     * True when either flag is true, but false while either is null, so isIdle and isBusy are both
     * false until both flags are set.
     */
    fun isBusy(): Boolean {
        return with(isDetecting.value) {
            val registering = isRegistering.value
            this != null && registering != null && (this || registering)
        }
    }

    /**
     * Removes the observer first so no search events arrive, then cancels the coroutine scope.
     */
    override fun onCleared() {
        super.onCleared()
        deviceRepository.removeObserver(eventListener)
        scope.cancel()
    }

    companion object {

        /**
         * Returns the series of the first cached access point whose modelName appears within the
         * device name, or null when none matches.
         */
        fun findMatchingDeviceName(device: Device): String? =
            GlobalContext.get().get<AccessPointProvider>().getCachedAccessPoints()
                .filter { ap ->
                    device.name.contains(ap.modelName)
                }
                .map { it.series }.firstOrNull()
    }
}
