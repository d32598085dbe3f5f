package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.extension.firmwareInfo
import com.obvovan.mfc.ralvirex.extension.subscriptionInfo
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.RemoteSettings
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceManager
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.analytics.RemoteInitLog
import logging.SetupServiceLogger
import org.koin.core.context.GlobalContext
import tracking.EventTracker
import kotlin.coroutines.CoroutineContext

class RemoteGuidanceViewModel : SpecialFirmUpdatableViewModel(), CoroutineScope {

    /**
     * Every access builds a new SupervisorJob, so coroutines launched here share no parent job and
     * a failing one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    val remoteSettings = GlobalContext.get().get<RemoteSettings>()
    val setupServiceManager = GlobalContext.get().get<SetupServiceManager>()
    val setupService = GlobalContext.get().get<SetupServiceLogger>()

    var fromSelection = true
    var fromOffer = false
    var skipSetupLog = false
    var entryFrom = EntryFrom.SELECTION
    var showGuidance = true

    /**
     * Read once at construction; later changes to the registering state do not update it.
     */
    val noToken = !remoteSettings.isRegistering()

    val guidanceUrl = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val available = MutableLiveData(false)
    /**
     * Recomputed whenever any of the three sources changes; true if a firmware update step is
     * under way, the service is available, or loading is running.
     */
    val continueEnabled = MediatorLiveData<Boolean>().apply {
        addSource(firmwareUpdateStep) { value = isReadyToContinue() }
        addSource(available) { value = isReadyToContinue() }
        addSource(loading) { value = isReadyToContinue() }
    }
    /**
     * True only while the firmware is downloading or feeding; every other step, including NONE,
     * gives false.
     */
    val firmwareReady = MediatorLiveData<Boolean>().apply {
        addSource(firmwareUpdateStep) {
            value = when (it) {
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.DOWNLOADING,
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FEEDING -> true
                else -> false
            }
        }
    }
    val deviceState = MutableLiveData<DeviceStateForService?>(null)

    init {
        // entryFrom still holds its default (SELECTION) here; onLoaded posts the URL again once
        // entryFrom reflects the flags.
        guidanceUrl.postValue(remoteSettings.resolveText(getEntryFromName()))
        val keepGoing = GlobalContext.get().get<DeviceRegistry>().selected.subscriptionInfo().isSubscriptionMode()
        showGuidance = keepGoing
        GlobalContext.get().get<DeviceRegistry>().selected.firmwareInfo().hasFirmwareUpdate()

        GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.guidance.shown", true)

        if (remoteSettings.isEnabled()) {
            SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE).let {
                setupServiceManager.publishInfo(it)
                setupServiceManager.removeInfo(it)
            }
        }
    }

    /**
     * firmRequired is set only for START_REGISTRATION, and only when the special firmware update
     * step passed.
     */
    fun logStep(step: SetupServiceStep, output: SetupLogOutput) {
        setupService.logStep(
            step = step,
            result = SetupServiceResultType.EXIT,
            output = output,
            firmRequired = step == SetupServiceStep.START_REGISTRATION &&
                setupService.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS
        )
    }

    fun getEntryFromName(): String {
        // Any other entry value resolves with an empty name.
        return when (entryFrom) {
            EntryFrom.SELECTION -> "selection"
            EntryFrom.OFFER -> "offer"
            EntryFrom.HOME -> "home"
            else -> ""
        }
    }

    fun isReadyToContinue() =
        firmwareUpdateStep.value != SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE ||
            available.value == true || loading.value == true

    fun onLoaded() {
        // fromOffer wins over fromSelection; HOME only when both are false. This must run before
        // the logging, tracking and URL lookup below, which all read entryFrom.
        entryFrom = when {
            fromOffer -> EntryFrom.OFFER
            fromSelection -> EntryFrom.SELECTION
            else -> EntryFrom.HOME
        }
        if (!skipSetupLog) {
            // A registering state only suggests a token may exist, so it is reported as
            // EXIST_UNKNOWN rather than as known.
            val tokenStatus = when {
                remoteSettings.isRegistering() -> SetupServiceTokenStatus.EXIST_UNKNOWN
                else -> SetupServiceTokenStatus.NOT_EXIST
            }
            setupService.logServiceSetup(
                SetupServiceName.ONLINE_FUNCTION_PLUS,
                SetupServiceRoute.fromValue(entryFrom.value),
                SetupServiceBenefit.SINGLE_BENEFIT
            )
            setupService.onTokenStatus(tokenStatus)
        }
        RemoteInitLog.trackEntry(GlobalContext.get().get(), RemoteInitType.OFP, entryFrom)
        guidanceUrl.postValue(remoteSettings.resolveText(getEntryFromName()))
        if (fromSelection) {
            setupServiceManager.setInfo(SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE))
        }
        launch(Dispatchers.IO) {
            // postValue because this block runs on an IO thread, not the main thread.
            loading.postValue(true)
            try {
                remoteSettings.setConnected(false)
            } catch (e: Exception) {
                // failures are ignored; loading is reset in any case
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun checkService() {
        with(setupServiceManager) {
            // Cleared first so CHECK_SERVICE is published on its own, without info left from
            // earlier phases.
            clear()
            publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
        }
    }

    fun openLogin() {
        RemoteInitLog.trackData(GlobalContext.get().get(), RemoteInitDataType.OPEN_LOGIN)
        logStep(SetupServiceStep.BOL_LOGIN, SetupLogOutput.NOT_FORCE)
    }

    fun logResult(step: SetupServiceStep, result: SetupServiceResultType) {
        setupService.logStep(step, result)
    }

    fun onSkip() {
        setupServiceManager.clear()
        RemoteInitLog.trackExit(GlobalContext.get().get(), elapsedSeconds)
        GlobalContext.get().get<EventTracker>()
            .trackLocation("Connect Advanced", "skip")
    }

    fun needErrorCheck(state: DeviceStateForService) {
        // Only OFFLINE and BUSY are tracked; other states record nothing. The retry and cancel
        // handlers below follow the same rule.
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.NEED_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    fun retryErrorCheck(state: DeviceStateForService) {
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.RETRY_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    fun cancelErrorCheck(state: DeviceStateForService) {
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.trackData(
                GlobalContext.get().get(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends any running firmware update when the view model is cleared.
        stopFirmwareUpdate()
    }
}
