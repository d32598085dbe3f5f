/*
 * Backs a remote-service guidance flow: it builds the login URL, decides when continuing is
 * allowed, and writes setup and remote-init log events. Services are taken from the global Koin
 * container at construction. The caller sets fromOffer, fromSelection and skipSetupLog, then calls
 * onLoaded, which derives entryFrom, posts the URL again, logs the setup and refreshes the service
 * status in the background. continueEnabled and firmwareReady follow firmwareUpdateStep, available
 * and loading. onCleared stops the firmware update and every launched coroutine.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.extension.isSubscriptionMode
import com.obvovan.mfc.ralvirex.extension.requiresSpecialUpdate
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
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.analytics.RemoteInitLog
import app.analytics.SetupServiceListener
import org.koin.core.context.GlobalContext
import analytics.AnalyticsTracker
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the IO dispatcher, so the launch in onLoaded needs no outside
 * scope.
 */
class RemoteGuidanceViewModel : SpecialFirmUpdatableViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    /**
     * One SupervisorJob, cancelled when the view model is cleared, is the parent of every
     * coroutine launched here, so a failing one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Resolved once per instance from the global Koin container, which throws if a type is not
     * registered.
     */
    val remoteSettings = GlobalContext.get().get<RemoteInitializeService>()
    val setupServiceManager = GlobalContext.get().get<SetupService>()
    val setupService = GlobalContext.get().get<SetupServiceListener>()

    /**
     * Read only by onLoaded: fromOffer wins over fromSelection, and if both are false entryFrom
     * becomes HOME.
     */
    var fromSelection = true
    var fromOffer = false
    var skipSetupLog = false
    /**
     * Stays SELECTION until onLoaded runs, so the URL posted in init always uses "selection".
     */
    var entryFrom = EntryFrom.SELECTION
    /**
     * Overwritten in init with the selected device's subscription mode.
     */
    var showGuidance = true
    /** Set from the launching intent: the guidance is only shown, and "later" goes to the settings screen. */
    var onceGuidance = false
    /** showGuidance for observers: true when the scan page is shown too. */
    val guidanceMode = MutableLiveData<Boolean>()
    val activityEvent = MutableLiveData<Event<ActivityEvent>>()

    /**
     * Computed once at construction, so later changes to isRegistering are not seen here.
     */
    val noToken = !remoteSettings.isRegistering

    val guidanceUrl = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val available = MutableLiveData(false)
    /**
     * Each source recomputes the same predicate, and only while the mediator is observed.
     */
    val continueEnabled = MediatorLiveData<Boolean>().apply {
        addSource(firmwareUpdateStep) { value = isReadyToContinue() }
        addSource(available) { value = isReadyToContinue() }
        addSource(loading) { value = isReadyToContinue() }
    }
    /**
     * True only while the firmware step is DOWNLOADING or FEEDING; every other step, null
     * included, gives false.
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
        // Posted again in onLoaded once entryFrom reflects the real entry point.
        guidanceUrl.postValue(remoteSettings.getLoginUrl(getEntryFromName()))
        // Guidance and the scan page are shown only when the selected device is in subscription
        // mode.
        val keepGoing = GlobalContext.get().get<DeviceRegistry>().selected.isSubscriptionMode()
        showGuidance = keepGoing
        guidanceMode.postValue(keepGoing)
        GlobalContext.get().get<DeviceRegistry>().selected.requiresSpecialUpdate()

        // Written on every construction, whether or not the guidance is later shown.
        GlobalContext.get().get<PreferenceStore>().putBoolean("ofp.guidance.shown", true)

        // When remote settings are enabled, the OFP GUIDE info is published and removed straight
        // away, so the manager does not keep it.
        if (remoteSettings.isEnabled) {
            SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE).let {
                setupServiceManager.publishInfo(it)
                setupServiceManager.removeInfo(it)
            }
        }
    }

    /**
     * Always logs an EXIT result. The flag is true only for START_REGISTRATION after a passed
     * special firmware update; BOL_LOGIN, for example, always gets false.
     */
    fun logStep(step: SetupServiceStep, output: SetupLogOutput) {
        setupService.logStep(
            step,
            SetupServiceResultType.EXIT,
            output,
            step == SetupServiceStep.START_REGISTRATION &&
                setupService.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS
        )
    }

    /**
     * Gives the entry-point name passed to getLoginUrl; any other entryFrom value gives an empty
     * string.
     */
    fun getEntryFromName(): String {
        return when (entryFrom) {
            EntryFrom.SELECTION -> "selection"
            EntryFrom.OFFER -> "offer"
            EntryFrom.HOME -> "home"
            else -> ""
        }
    }

    /**
     * Any one condition is enough: for example, step NONE, available false and loading true still
     * gives true.
     */
    fun isReadyToContinue() =
        firmwareUpdateStep.value != SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE ||
            available.value == true || loading.value == true

    /**
     * Must run after the from* flags are set, since entryFrom and everything logged below depend
     * on them.
     */
    fun onLoaded() {
        entryFrom = when {
            fromOffer -> EntryFrom.OFFER
            fromSelection -> EntryFrom.SELECTION
            else -> EntryFrom.HOME
        }
        if (!skipSetupLog) {
            // EXIST_UNKNOWN when registering, otherwise NOT_EXIST.
            val tokenStatus = when {
                remoteSettings.isRegistering -> SetupServiceTokenStatus.EXIST_UNKNOWN
                else -> SetupServiceTokenStatus.NOT_EXIST
            }
            setupService.logServiceSetup(
                SetupServiceName.ONLINE_FUNCTION_PLUS,
                SetupServiceRoute.fromValue(entryFrom.value),
                SetupServiceBenefit.SINGLE_BENEFIT
            )
            setupService.onTokenStatus(tokenStatus)
        }
        RemoteInitLog.logStart(GlobalContext.get().get(), RemoteInitType.OFP, entryFrom)
        guidanceUrl.postValue(remoteSettings.getLoginUrl(getEntryFromName()))
        // Only an entry from the selection screen stores the GUIDE info on the manager.
        if (fromSelection) {
            setupServiceManager.info = SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.GUIDE)
        }
        // loading is true while the status refresh runs, which also keeps continueEnabled true
        // meanwhile; postValue is used because this runs off the main thread.
        launch(Dispatchers.IO) {
            loading.postValue(true)
            try {
                remoteSettings.updateServiceStatus(false)
            } catch (e: Exception) {
                // failures are ignored; loading is reset in any case
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Clears any earlier info before publishing the CHECK_SERVICE phase.
     */
    fun checkService() {
        with(setupServiceManager) {
            clear()
            publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
        }
    }

    /**
     * Goes through logStep, so BOL_LOGIN is recorded as EXIT with NOT_FORCE output.
     */
    fun openLogin() {
        RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.OPEN_LOGIN)
        logStep(SetupServiceStep.BOL_LOGIN, SetupLogOutput.NOT_FORCE)
    }

    /**
     * Unlike logStep, the caller picks the result, the output is UNSPECIFIED and the flag is
     * always false.
     */
    fun logResult(step: SetupServiceStep, result: SetupServiceResultType) {
        setupService.logStep(step, result, SetupLogOutput.UNSPECIFIED, false)
    }

    /**
     * Clears the manager, then logs the elapsed guidance time and an analytics "skip" event.
     */
    fun onSkip() {
        setupServiceManager.clear()
        RemoteInitLog.logGuidance(GlobalContext.get().get(), elapsedSeconds())
        GlobalContext.get().get<AnalyticsTracker>()
            .logEvent("states", mapOf("detail" to "Connect Advanced", "result" to "skip"))
    }

    /**
     * Only OFFLINE and BUSY are logged; every other state does nothing, and the same holds for the
     * retry and cancel variants below.
     */
    fun needErrorCheck(state: DeviceStateForService) {
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.NEED_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    fun retryErrorCheck(state: DeviceStateForService) {
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.RETRY_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    fun cancelErrorCheck(state: DeviceStateForService) {
        when (state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE
            )

            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY
            )

            else -> {}
        }
    }

    /**
     * Cancelling the job stops a running status refresh; its finally block still resets loading.
     */
    override fun onCleared() {
        super.onCleared()
        cancelFirmwareUpdate()
        job.cancel()
    }
}
