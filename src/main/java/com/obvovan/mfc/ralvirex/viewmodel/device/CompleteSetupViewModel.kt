/*
 * Runs the last setup screen. On creation it reads the selected device, refreshes the remote
 * service status, registers an online service, may turn on device log opt-in, and starts forced
 * polling of firmware and lock status. Four busy flags each trigger updateLoadingState, which
 * keeps isCheckingStatus true while any flag is true. When the status watcher reports READY while
 * checking is still true, the firmware-update answer goes to simplifiedSetupStatus.
 * updateSetupPhase moves the shared setup store to its next phase, and onCleared undoes the
 * observer and coroutine work started in init.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import org.koin.core.context.GlobalContext
import app.analytics.SetupServiceListener
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.StatusResult
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupSectionStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.logSetupSection
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.status.OnlineService
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceRepository
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import app.logging2.SettingsListener
import app.util2.CommonUtils
import com.galbeza.bloomsdk.status.DeviceLogStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.LogManager
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope backed by mainScope, so every launch in init is cancelled
 * together in onCleared.
 */
class CompleteSetupViewModel : BaseViewModel(), CoroutineScope {

    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    var isSetupRunning = false
    var retryCount = 0

    val remoteDeviceService: RemoteInitializeService = GlobalContext.get().get()
    val setupServiceStore: SetupService = GlobalContext.get().get()
    val setupLogger: SetupServiceListener = GlobalContext.get().get()
    /**
     * Fixed when the view model is built: true when the store's phase at that moment is anything
     * other than NOTIFICATION; updateSetupPhase branches on it.
     */
    var isNotificationPhase = setupServiceStore.info.phase != SetupServicePhase.NOTIFICATION

    val simplifiedSetupStatus = MutableLiveData<Boolean>()
    val isCheckingStatus = MutableLiveData(true)
    val isLoading = MutableLiveData<Boolean?>(null)
    val appInfoUrl = MutableLiveData<String>()

    val selectedDevice = MutableLiveData<Device>()

    val statusError = MutableLiveData<PublicUserLockStatus>()
    val isSimplinterDevice = MutableLiveData(false)
    val isOptInPending = MutableLiveData(true)
    val isBuyGenuine = MutableLiveData(true)

    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    private val onlineServiceManager: OnlineServiceRepository = GlobalContext.get().get()

    val isOptInRunning = MutableLiveData(false)
    var startDate = Date()

    init {

        val registry: DeviceRegistry = GlobalContext.get().get()
        val model = registry.selected.also {
            selectedDevice.postValue(it)
        }

        // observeForever gets no lifecycle owner, so these observers stay attached to the view
        // model's own LiveData for its whole life; each change recomputes isCheckingStatus.
        isOptInPending.observeForever { updateLoadingState() }
        isBuyGenuine.observeForever { updateLoadingState() }
        isLoading.observeForever { updateLoadingState() }
        isOptInRunning.observeForever { updateLoadingState() }

        // A ServiceUnauthorizedException logs the user out, and any other exception is printed;
        // finally resets isLoading either way, so a failed refresh does not hold the loading
        // state.
        launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                remoteDeviceService.updateServiceStatus(false)
            } catch (e: ServiceUnauthorizedException) {
                remoteDeviceService.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isLoading.postValue(false)
            }
        }

        launch(Dispatchers.IO) {
            // isBuyGenuine is cleared only after registration returns.
            onlineServiceManager.registerOnlineService(OnlineService.BUY_GENUINE, model)
            isBuyGenuine.postValue(false)
        }

        val productCode = WebPageUrls.getModelName(model)
        val serialNumber = model?.serialNumber.orEmpty()
        val country = WebPageUrls.getCountry()
        val locale = WebPageUrls.getLang()
        val brandId = WebPageUrls.bid
        appInfoUrl.postValue("https://support.example/g/s/sp/appinfo/redirect.html?c=${country}&lang=${locale}&prod=${productCode}&serial=${serialNumber}&bid=${brandId}&app=ralvirex")

        // The eventListener registered here delivers the watcher's "state" events to
        // onSenderEvent; onCleared removes it.
        statusWatcher.addObserver(eventListener)
        // The callback runs for each status id the watcher refreshes and posts that device's
        // secure function lock status; a missing status posts nothing.
        statusWatcher.startForceUpdating(
            model.serialNumber,
            listOf(StatusFunction.Target.FIRMWARE_STATUS, StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS)
        ) { id, _ -> statusWatcher.getStatus(id)?.let { statusError.postValue(it.secureFunctionLockStatus) } }

        // Device log opt-in is skipped for Canada.
        if (CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.code) != "CA") {
            isOptInRunning.postValue(true)
            launch(Dispatchers.IO) {
                // Turns on all three log flags; the license grant is recorded only on SUCCESS,
                // while isOptInRunning is cleared after either result.
                if (model.getStatusFunction().setDeviceLogStatus(model, DeviceLogStatus(true, true, true, null)) == StatusResult.SUCCESS) {
                    AppGlobals.trackDevice(model, mapOf(LicenseDocument.BPRSP to LMSResult.GRANTED))
                }
                isOptInRunning.postValue(false)
            }
        }

        val checkedDevice = GlobalContext.get().get<DeviceRegistry>().selected
        // True only when all three hold: the stored flag keyed by the prefix plus the serial
        // (serial "X1" gives "setup.check_is_simplinter_device" + "X1") is true, the device
        // statusText lowercases to "cn", and the current selection code uppercases to "CN".
        isSimplinterDevice.postValue(
            GlobalContext.get().get<PreferenceStore>().getBoolean("setup.check_is_simplinter_device" + checkedDevice.serialNumber, false) == true &&
                    CommonUtils.toLowerUs(checkedDevice.statusText) == "cn" &&
                    CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.code) == "CN"
        )

        GlobalContext.get().get<SettingsListener>().logSetupSection(SetupSectionStep.ENDING, SetupSectionResultType.PASS_ENTRY_SCREEN)
    }

    override fun onSenderEvent(key: DeviceEvent, source: String) {
        super.onSenderEvent(key, source)
        when (source) {
            "state" -> {
                // Acts only once: the first READY while isCheckingStatus is still true posts
                // whether a firmware update exists (null if the device has no status) and sets
                // checking to false.
                if (statusWatcher.getState() == StatusWatcher.State.READY) {
                    if (isCheckingStatus.value == true) {
                        simplifiedSetupStatus.postValue(statusWatcher.getStatuses()[selectedDevice.value?.serialNumber]?.firmwareUpdateStatus?.existsFirmwareUpdate)
                        isCheckingStatus.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Reads each flag's current value, so a flag still null or false counts as not busy; posting
     * means the result lands later on the main thread.
     */
    fun updateLoadingState() {
        isCheckingStatus.postValue(isOptInPending.value == true
                || isBuyGenuine.value == true
                || isLoading.value == true
                || isOptInRunning.value == true)
    }

    /**
     * A true flag publishes COMPLETE_SETUP with status NONE; a false flag publishes NOTIFICATION
     * with status GUIDE. After publishing, removeInfo is given whatever the store's info returns
     * at that point.
     */
    fun updateSetupPhase() {
        if (isNotificationPhase) {
            setupServiceStore.publishInfo(SetupServiceInfo(phase = SetupServicePhase.COMPLETE_SETUP, status = SetupServiceStatus.NONE))
        } else {
            setupServiceStore.publishInfo(SetupServiceInfo(phase = SetupServicePhase.NOTIFICATION, status = SetupServiceStatus.GUIDE))
        }
        setupServiceStore.removeInfo(setupServiceStore.info)
    }

    /**
     * Pairs with addObserver and the launches in init; the watcher's force updating is not stopped
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        statusWatcher.removeObserver(eventListener)
        mainScope.cancel()
    }

    companion object {

        /**
         * Declared as an extension inside the companion, so it can only be called where the
         * companion is in scope; it passes false as the fourth argument of logStep.
         */
        fun CompleteSetupViewModel.logSetupStep(step: SetupServiceStep, result: SetupServiceResultType, output: SetupLogOutput = SetupLogOutput.UNSPECIFIED) {
            setupLogger.logStep(step, result, output, false)
        }
    }
}
