/*
 * Drives the remote service setup screen. makeOnline registers the device with the remote service
 * on a background coroutine and reports progress into initStateLiveData, then branches on the
 * store's setup phase to activateOfp or complete. The mediators turn the init state, the UI error
 * and the selected device into per-step enabled flags and RemoteStepState values, so the screen
 * only observes LiveData. Background failures become ErrorDialogInfo values: initialization
 * communication and approval errors go to initErrorLiveData, everything else to uiErrorLiveData.
 * setupServiceStore holds the shared phase and status, while serviceInfo is a local snapshot that
 * the step validators and complete read.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import app.analytics.DeviceAnalytics
import app.analytics.RemoteInitLog
import app.analytics.RemoteInitLogContext
import app.analytics.SetupServiceListener
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.initialization.InitializationApprovalException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.RemoteServiceChecker
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.util2.CommonUtils.Companion.resolveService as createErrorDialogInfo
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.RegisterServiceState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.SettingsListener
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import analytics.AnalyticsTracker

/**
 * Implements CoroutineScope by delegating to coroutineScope, so every bare launch here runs in
 * that scope. onCleared cancels it, which also cancels any IO jobs still in flight.
 */
class ServiceSetupViewModel : BaseViewModel(), CoroutineScope {
    /**
     * MainScope combines a SupervisorJob with the main dispatcher, so one failed job does not
     * cancel its siblings. Every job here switches to Dispatchers.IO explicitly.
     */
    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Resolved from the Koin GlobalContext when the object is built, so it must already be
     * registered by then; the same holds for every GlobalContext lookup in this class.
     */
    private val remoteRepository = GlobalContext.get().get<RemoteInitializeService>()

    val setupServiceStore = GlobalContext.get().get<SetupService>()

    private val setupLogger = GlobalContext.get().get<SetupServiceListener>()

    /**
     * Requested from the selected device at the start of makeOnline, before registration begins.
     */
    val serviceOid = "1.3.6.1.4.1.2435.2.4.4.1240.1.2.0"

    /**
     * Passed to registerOfp as is and may be null; the debug log records only whether it is set.
     */
    var tokenTicket: String? = null

    /**
     * Background jobs update this with postValue, so a reader on the main thread can still see the
     * previous state for a short time after a post.
     */
    val initStateLiveData = MutableLiveData<RemoteInitState>(RemoteInitState.UNINITIALIZED)

    /**
     * Set only by handleMakeOnlineError, for InitializationCommunicationException and
     * InitializationApprovalException.
     */
    val initErrorLiveData = MutableLiveData<ErrorDialogInfo?>(null)

    /**
     * Holds every other error. openService resets it to null, and most mediators and all four step
     * validators read it.
     */
    val uiErrorLiveData = MutableLiveData<ErrorDialogInfo?>(null)

    /**
     * Starts with the registry's selected device; onSenderEvent posts a fresh one for events
     * tagged "current".
     */
    val deviceLiveData = MutableLiveData<Device?>(GlobalContext.get().get<DeviceRegistry>().getSelected())

    /**
     * Read once at construction. activateOfp replaces it and complete changes its status in place,
     * so it can drift from setupServiceStore.info.
     */
    var serviceInfo = setupServiceStore.info

    /**
     * Set from getToken by generatePortalUrl. It is null while a request runs and stays null after
     * a failure.
     */
    val portalUrlLiveData = MutableLiveData<String?>(null)

    val suppliesUrlLiveData = MutableLiveData<String?>(null)

    /**
     * Becomes true once registerOfp returns. ofpEnabledMediator copies it only when the init state
     * changes.
     */
    val ofpActivatedLiveData = MutableLiveData(false)

    val portalLoadingLiveData = MutableLiveData(true)

    /**
     * complete sets exactly one of supplyCompleteLiveData and completeLiveData, chosen by
     * serviceInfo.phase.
     */
    val supplyCompleteLiveData = MutableLiveData(false)

    val completeLiveData = MutableLiveData(false)

    val panelStateLiveData = MutableLiveData(false)

    val bplusLiveData = MutableLiveData(false)

    /**
     * Like the other mediators built on uiErrorLiveData, this updates only while it has an active
     * observer, as MediatorLiveData does; otherwise its value can be stale.
     */
    val onlineStateMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    /**
     * True when there is no device, the device is not valid, or its panel type is LINE. For
     * example, a valid device with an LED panel gives false.
     */
    val devicePanelMediator = MediatorLiveData<Boolean>().apply {
        addSource(deviceLiveData) { device ->
            value = device == null || !device.valid || RemoteFunction.getPanelType(device) == PanelType.LINE
        }
    }

    /**
     * Holds null when no device is selected. handleMakeOnlineError reads its current value to
     * choose the text for approval code 3.
     */
    val panelTypeMediator = MediatorLiveData<PanelType>().apply {
        addSource(deviceLiveData) { device -> value = device?.let { RemoteFunction.getPanelType(it) } }
    }

    val uiErrorMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    /**
     * Unlike onlineStateMediator, this is true when there is no UI error; ofpReadyMediator follows
     * the same rule.
     */
    val registeredMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error == null }
    }

    val linkedMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    val portalReadyMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    val ofpReadyMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error == null }
    }

    /**
     * Carries the current UI error's message, not a URL, and null when there is no error. init
     * observes it forever so its value stays current.
     */
    val suppliesUrlMediator = MediatorLiveData<String?>().apply {
        addSource(uiErrorLiveData) { error -> value = error?.message }
    }

    val completedMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    val errorShownMediator = MediatorLiveData<Boolean>().apply {
        addSource(uiErrorLiveData) { error -> value = error != null }
    }

    /**
     * Recomputed from both sources because validateRegisterState reads the init state and the UI
     * error.
     */
    val registerStepMediator = MediatorLiveData<RemoteStepState>().apply {
        addSource(initStateLiveData) { value = validateRegisterState() }
        addSource(uiErrorLiveData) { value = validateRegisterState() }
    }

    val linkStepMediator = MediatorLiveData<RemoteStepState>().apply {
        addSource(initStateLiveData) { value = validateLinkAccountState() }
        addSource(uiErrorLiveData) { value = validateLinkAccountState() }
    }

    val portalStepMediator = MediatorLiveData<RemoteStepState>().apply {
        addSource(initStateLiveData) { value = validateSetupPrintState() }
        addSource(uiErrorLiveData) { value = validateSetupPrintState() }
    }

    val ofpStepMediator = MediatorLiveData<RemoteStepState>().apply {
        addSource(initStateLiveData) { value = validateSetupScanState() }
        addSource(uiErrorLiveData) { value = validateSetupScanState() }
        // Also follows devicePanelMediator because validateSetupScanState reads that value. This
        // source keeps the panel flag current while this mediator is observed.
        addSource(devicePanelMediator) { value = validateSetupScanState() }
    }

    /**
     * Any state not listed, such as GENERATING_PORTAL or ACTIVATING_OFP, yields null rather than
     * false.
     */
    val registerEnabledMediator = MediatorLiveData<Boolean?>().apply {
        addSource(initStateLiveData) { state ->
            value = when (state) {
                RemoteInitState.UNINITIALIZED -> true
                RemoteInitState.REGISTERING_BOC -> false
                RemoteInitState.CHECKING_LINK_STATE -> false
                RemoteInitState.USER_CONFIRMATION -> false
                RemoteInitState.LINKING_ACCOUNT -> true
                else -> null
            }
        }
    }

    val linkEnabledMediator = MediatorLiveData<Boolean?>().apply {
        addSource(initStateLiveData) { state ->
            value = when (state) {
                RemoteInitState.REGISTERING_BOC -> false
                RemoteInitState.UNINITIALIZED -> false
                RemoteInitState.CHECKING_LINK_STATE -> true
                RemoteInitState.USER_CONFIRMATION -> true
                RemoteInitState.LINKING_ACCOUNT -> false
                else -> null
            }
        }
    }

    val portalEnabledMediator = MediatorLiveData<Boolean?>().apply {
        addSource(initStateLiveData) { state ->
            value = when (state) {
                RemoteInitState.UNINITIALIZED -> false
                RemoteInitState.REGISTERING_BOC -> false
                RemoteInitState.CHECKING_LINK_STATE -> false
                RemoteInitState.USER_CONFIRMATION -> false
                RemoteInitState.LINKING_ACCOUNT -> true
                RemoteInitState.ACTIVATING_OFP -> false
                else -> null
            }
        }
    }

    /**
     * A null init state gives null and ACTIVATING_OFP gives false; every other state copies
     * ofpActivatedLiveData at that moment. Because that LiveData is not a source here, a later
     * change to it alone is not reflected until the next state change.
     */
    val ofpEnabledMediator = MediatorLiveData<Boolean?>().apply {
        addSource(initStateLiveData) { state ->
            value = when (state) {
                null -> null
                RemoteInitState.ACTIVATING_OFP -> false
                else -> ofpActivatedLiveData.value
            }
        }
    }

    /**
     * Applies the same rule as shouldShowThankYou, but recomputes whenever the selected device
     * changes.
     */
    val thankYouMediator = MediatorLiveData<Boolean>().apply {
        addSource(deviceLiveData) { device ->
            value = if (device == null) {
                false
            } else {
                !GlobalContext.get().get<DeviceCountTracker>().isCountLimited(device, CountType.THANK_YOU)
            }
        }
    }

    init {
        // The listener added here is removed in onCleared; both sides must stay paired.
        GlobalContext.get().get<DeviceRegistry>().addObserver(eventListener)
        // Keeps the state and the supplies URL observed for the whole life of the view model.
        initStateLiveData.observeForever { }
        suppliesUrlMediator.observeForever { }
        // dismiss runs once here on construction, and again in makeOnline only when retryFlag is
        // set.
        remoteRepository.dismiss()
        // The phase is read from the store, not from serviceInfo. Because it is posted, the value
        // arrives later on the main thread.
        bplusLiveData.postValue(setupServiceStore.info.phase == SetupServicePhase.BPLUS)
    }

    /**
     * Events tagged "current" reload the selected device and stop there, so super never sees them.
     * Every other tag is handled by the base class.
     */
    override fun onSenderEvent(event: DeviceEvent, tag: String) {
        if (tag == "current") {
            val device = GlobalContext.get().get<DeviceRegistry>().getSelected()
            deviceLiveData.postValue(device)
            return
        }
        super.onSenderEvent(event, tag)
    }

    /**
     * Unregistering first keeps device events from posting into a cleared view model; cancelling
     * the scope stops running makeOnline, complete and activateOfp jobs.
     */
    override fun onCleared() {
        super.onCleared()
        GlobalContext.get().get<DeviceRegistry>().removeObserver(eventListener)
        coroutineScope.cancel()
    }

    /**
     * If the abort fails, the error is swallowed so that the exit logging and the store clear
     * still run. An EXIT result is logged for the step that matches the current init state, unless
     * that step is NONE.
     */
    fun leaveSetup() {
        try {
            remoteRepository.abortRegisterService()
        } catch (e: Exception) {
        }
        val setupNum = SetupServiceStep.fromState(initStateLiveData.value)
        if (setupNum != SetupServiceStep.NONE) {
            setupLogger.logStep(setupNum, SetupServiceResultType.EXIT, SetupLogOutput.UNSPECIFIED, false)
        }
        RemoteInitLog.logInitState(GlobalContext.get().get<SettingsListener>(), initStateLiveData.value)
        setupServiceStore.clear()
    }

    /**
     * Publishes a fresh CHECK_SERVICE/NONE record to the store but leaves the serviceInfo snapshot
     * unchanged, so the validators keep reading the old value.
     */
    fun resetServiceInfo() {
        setupServiceStore.clear()
        setupServiceStore.publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
    }

    fun logSetupStep(name: SetupServiceStep, state: SetupServiceResultType, log: SetupLogOutput) {
        setupLogger.logStep(name, state, log, false)
    }

    /**
     * Runs the whole registration on an IO job; any exception in it goes to handleMakeOnlineError.
     * When retryFlag is true, dismiss runs before registering again.
     */
    fun makeOnline(retryFlag: Boolean) {
        tracker.debug("Log.ServiceSetupViewModel::makeOnline", null)
        launch(Dispatchers.IO) {
            try {
                val device = deviceLiveData.value
                // When no device is selected, the fetch is skipped and registration goes ahead.
                device?.connector?.fetch(arrayOf(serviceOid), null) { }
                if (retryFlag) remoteRepository.dismiss()
                // The callback maps three registration states to init states; FINISHING posts
                // nothing. The branch below runs only after this call returns without throwing.
                remoteRepository.registerService { state ->
                    when (state) {
                        RegisterServiceState.USER_CONFIRMING -> initStateLiveData.postValue(RemoteInitState.USER_CONFIRMATION)
                        RegisterServiceState.REGISTERING_BOC -> initStateLiveData.postValue(RemoteInitState.REGISTERING_BOC)
                        RegisterServiceState.LINKING_ACCOUNT -> initStateLiveData.postValue(RemoteInitState.LINKING_ACCOUNT)
                        RegisterServiceState.FINISHING -> Unit
                    }
                }
                tracker.debug("Log.ServiceSetupViewModel::makeOnline_activateOFP or Complete", null)
                // Branches on the store's current phase, not the serviceInfo snapshot. For
                // example, BPLUS with SETUP_OFP activates OFP, BPLUS with SETUP completes, and
                // BPLUS with any other status, or any unlisted phase, does nothing further.
                when (setupServiceStore.info.phase) {
                    SetupServicePhase.BPLUS -> {
                        if (setupServiceStore.info.status == SetupServiceStatus.SETUP_OFP) {
                            tracker.debug(
                                "Log.ServiceSetupViewModel::makeOnline_Bplus_goToActivateOFP",
                                null
                            )
                            activateOfp()
                        } else if (setupServiceStore.info.status == SetupServiceStatus.SETUP) {
                            tracker.debug(
                                "Log.ServiceSetupViewModel::makeOnline_Bplus_goToComplete",
                                null
                            )
                            // Clearing the store before complete does not change its branch,
                            // because complete reads the serviceInfo snapshot rather than the
                            // store.
                            setupServiceStore.clear()
                            complete()
                        }
                    }

                    SetupServicePhase.OFP -> {
                        tracker.debug("Log.ServiceSetupViewModel::makeOnline_OFP_goToActivateOFP", null)
                        activateOfp()
                    }

                    SetupServicePhase.CHARGE,
                    SetupServicePhase.BPLUS_CANADA_IOT_ONLY,
                    SetupServicePhase.SUPPLY,
                    SetupServicePhase.VARIETY_SUPPLIES,
                    SetupServicePhase.NOTIFICATION -> {
                        tracker.debug(
                            "Log.ServiceSetupViewModel::makeOnline_Service_goToComplete",
                            null
                        )
                        setupServiceStore.clear()
                        complete()
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tracker.debug(
                    "Log.ServiceSetupViewModel::makeOnline_Error_" + e.message,
                    null
                )
                handleMakeOnlineError(e)
            }
        }
    }

    /**
     * Runs in its own IO job. The status update and the enrolled-service refresh come first; their
     * failures are swallowed, so one of the completion flags is always posted unless the job is
     * cancelled.
     */
    private fun complete() {
        launch(Dispatchers.IO) {
            try {
                tracker.debug("Log.ServiceSetupViewModel::complete()_initialize.updateServiceStatus()_1", null)

                remoteRepository.updateServiceStatus(true)

                tracker.debug("Log.ServiceSetupViewModel::complete()_initialize.updateServiceStatus()_finish_3", null)

                GlobalContext.get().get<EnrolledService>().refreshEnrolledService()

                tracker.debug("Log.ServiceSetupViewModel::complete()_initialize.refreshEnrolledService()_5", null)
            } catch (e: Exception) {
                // Completion goes on even when the status update fails.
            }

            tracker.debug("Log.ServiceSetupViewModel::complete()_complete.postValue(true)_6", null)
            // Example: a snapshot phase of SUPPLY sets status ACTIVATE and posts
            // supplyCompleteLiveData, while BPLUS or OFP post completeLiveData.
            when (serviceInfo.phase) {
                SetupServicePhase.CHARGE,
                SetupServicePhase.SUPPLY,
                SetupServicePhase.VARIETY_SUPPLIES,
                SetupServicePhase.NOTIFICATION -> {
                    // Changes the snapshot object in place, then publishes that same object to the
                    // store and removes it again.
                    serviceInfo.status = SetupServiceStatus.ACTIVATE
                    setupServiceStore.publishInfo(serviceInfo)
                    setupServiceStore.removeInfo(serviceInfo)
                    supplyCompleteLiveData.postValue(true)
                }

                else -> {
                    completeLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * The old URL is cleared before the job starts. Loading is set false once the token request
     * returns or fails.
     */
    fun generatePortalUrl() {
        tracker.debug("Log.ServiceSetupViewModel::generatePortalUrl", null)
        // Both posts come from the calling thread before the job starts, so observers see loading
        // and a null URL first.
        portalLoadingLiveData.postValue(true)
        portalUrlLiveData.postValue(null)
        launch(Dispatchers.IO) {
            try {
                portalUrlLiveData.postValue(remoteRepository.getToken())
            } catch (e: Exception) {
                e.printStackTrace()
                // Token failures go through handleMakeOnlineError, so an initialization exception
                // can appear in initErrorLiveData and not only in uiErrorLiveData.
                handleMakeOnlineError(e)
            }
            portalLoadingLiveData.postValue(false)
        }
    }

    /**
     * Clears the UI error first, so step mediators that read it recompute without an error. Only a
     * snapshot equal to OFP/SETUP goes to activateOfp; any other snapshot clears the store and
     * requests the supplies URL.
     */
    fun openService() {
        uiErrorLiveData.postValue(null)
        if (serviceInfo == SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.SETUP)) {
            activateOfp()
            return
        }
        setupServiceStore.clear()
        generateSuppliesPortalServiceUrl()
    }

    private fun generateSuppliesPortalServiceUrl() {
        tracker.debug("Log.ServiceSetupViewModel::generateSuppliesPortalServiceUrl", null)
        suppliesUrlLiveData.postValue(null)
        launch(Dispatchers.IO) {
            try {
                // An unknown route is sent as an empty string.
                val logRoute = when (SetupServiceInfoLogContext.getInstance().serviceRoute) {
                    SetupServiceRoute.HOME -> "home"
                    SetupServiceRoute.SELECTION -> "selection"
                    SetupServiceRoute.OFFER -> "offer"
                    SetupServiceRoute.BANNER -> "banner"
                    else -> ""
                }
                // The site-open log, the analytics event and the OPEN_DASHBOARD pass are recorded
                // only after getMessageUrl returns; if it throws, none of them are recorded.
                suppliesUrlLiveData.postValue(remoteRepository.getMessageUrl(logRoute))
                RemoteInitLog.logOpenServiceSite(GlobalContext.get().get<SettingsListener>(), false)
                val analyticsTracker = GlobalContext.get().get<AnalyticsTracker>()
                analyticsTracker.logEvent("machine_activation_complete", null)
                logSetupStep(SetupServiceStep.OPEN_DASHBOARD, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
            } catch (e: Exception) {
                e.printStackTrace()
                handleMakeOnlineError(e)
            }
        }
    }

    /**
     * Returns false when no device is selected; otherwise true unless the tracker reports the
     * THANK_YOU count as limited.
     */
    fun shouldShowThankYou(): Boolean {
        val device = deviceLiveData.value ?: return false
        return !GlobalContext.get().get<DeviceCountTracker>().isCountLimited(device, CountType.THANK_YOU)
    }

    /**
     * ACTIVATING_OFP is posted before any work starts. The registerOfp callback posts it again.
     * Failures go only to uiErrorLiveData through handleActivateOfpError, never to
     * initErrorLiveData.
     */
    fun activateOfp() {
        tracker.debug("Log.ServiceSetupViewModel::activateOFP", null)
        initStateLiveData.postValue(RemoteInitState.ACTIVATING_OFP)

        with(setupServiceStore) {
            val curId = info.phase
            // For the OFP phase, the store drops an OFP/ACTIVATE record and the snapshot becomes
            // OFP/ACTIVATE. The validators still count OFP as activated because they check only
            // the phase.
            if (curId == SetupServicePhase.OFP) {
                val newValue = SetupServiceStatus.ACTIVATE
                removeInfo(SetupServiceInfo(curId, newValue))
                serviceInfo = SetupServiceInfo(curId, newValue)
            }
        }

        RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.BEGIN_OFP)
        launch(Dispatchers.IO) {
            try {
                tracker.debug("Log.ServiceSetupViewModel::activateOFP_tokenTicket=" + (tokenTicket != null), null)
                remoteRepository.registerOfp(tokenTicket) {
                    initStateLiveData.postValue(RemoteInitState.ACTIVATING_OFP)
                }
                ofpActivatedLiveData.postValue(true)
                // Reads the store's phase again after registration. BPLUS starts complete in a
                // separate job; every other phase closes the OFP log here and forces a flush
                // instead.
                if (setupServiceStore.info.phase == SetupServicePhase.BPLUS) {
                    logSetupStep(SetupServiceStep.OFP_ACTIVATION, SetupServiceResultType.PASS, SetupLogOutput.UNSPECIFIED)
                    complete()
                } else {
                    logSetupStep(SetupServiceStep.OFP_ACTIVATION, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
                    val settingsListener = GlobalContext.get().get<SettingsListener>()
                    RemoteInitLogContext.getInstance().markEvent(RemoteInitDataType.END_OFP)
                    RemoteInitLog.flush(settingsListener, true)
                    val analyticsTracker = GlobalContext.get().get<AnalyticsTracker>()
                    analyticsTracker.logEvent("machine_activation_complete_CA", null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleActivateOfpError()
            }
        }
    }

    /**
     * A DeviceException is converted first, and a RalviRexException is shown as is. Anything else
     * is wrapped in an InitializationUnknownException with a fixed code and the original exception
     * as its cause.
     */
    private fun Exception.handleActivateOfpError() {
        val uiError = uiErrorLiveData
        tracker.debug("Log.ServiceSetupViewModel::handleActivateOfpError()_e=" + this, null)
        when (this) {
            is DeviceException ->
                uiError.postValue(createErrorDialogInfo(this.toRalviRexException()))
            is RalviRexException ->
                uiError.postValue(createErrorDialogInfo(this))
            else ->
                uiError.postValue(createErrorDialogInfo(
                    InitializationUnknownException("unknown", 285343744, this).toRalviRexException()
                ))
        }
    }

    /**
     * Maps a background failure to one dialog. Communication and approval errors go to
     * initErrorLiveData; unauthorized, device and unknown errors go to uiErrorLiveData. In every
     * case the method ends with logConfirmation(false, ...), which records a failure only if the
     * state is USER_CONFIRMATION.
     */
    private fun handleMakeOnlineError(e: Exception) {
        val initError = initErrorLiveData
        val uiError = uiErrorLiveData
        val panelType = panelTypeMediator
        tracker.debug("Log.ServiceSetupViewModel::handleMakeOnlineError()_e=" + e, null)
        when (e) {
            is InitializationCommunicationException -> {
                val context: Context = GlobalContext.get().get()
                val info = createErrorDialogInfo(e.toRalviRexException()).run {
                    // Keeps the converted dialog's title, message and errorDetail, and replaces
                    // the two remaining arguments with fixed string resources.
                    ErrorDialogInfo(title, message, context.getString(2131821278), context.getString(2131821268), errorDetail)
                }
                initError.postValue(info)
            }
            is InitializationApprovalException -> {
                val context: Context = GlobalContext.get().get()
                // Chooses title and text by e.value. Code 3 also depends on panelTypeMediator. For
                // example, 3 with LED uses one pair, CUR and LINE share a pair, and 3 with a null
                // or unlisted panel type falls through to the default pair.
                val content: Pair<String, String> = when {
                    e.value == 0 ->
                        Pair(context.getString(2131820923), context.getString(2131820922))
                    e.value == 1 ->
                        Pair(context.getString(2131820925), context.getString(2131820924))
                    e.value == 2 ->
                        Pair(context.getString(2131820927), context.getString(2131820926))
                    e.value == 3 && panelType.value == PanelType.TP ->
                        Pair(context.getString(2131820933), context.getString(2131820928))
                    e.value == 3 && panelType.value == PanelType.CUR ->
                        Pair(context.getString(2131820933), context.getString(2131820932))
                    e.value == 3 && panelType.value == PanelType.LINE ->
                        Pair(context.getString(2131820933), context.getString(2131820932))
                    e.value == 3 && panelType.value == PanelType.OLD_LED ->
                        Pair(context.getString(2131820933), context.getString(2131820929))
                    e.value == 3 && panelType.value == PanelType.LED ->
                        Pair(context.getString(2131820933), context.getString(2131820930))
                    e.value == 3 && panelType.value == PanelType.LED_ESL ->
                        Pair(context.getString(2131820933), context.getString(2131820931))
                    e.value == 5 ->
                        Pair(context.getString(2131820935), context.getString(2131820934))
                    else ->
                        Pair(context.getString(2131820937), context.getString(2131820936))
                }
                // Code 5 passes null in the third argument; every other code passes the shared
                // string resource.
                val technical: String? = if (e.value == 5) null else context.getString(2131821278)
                initError.postValue(ErrorDialogInfo(
                    content.first,
                    content.second + "\n[" + e.toRalviRexException().errorCode + "]",
                    technical,
                    context.getString(2131821268),
                    e.toRalviRexException()
                ))
                val device = deviceLiveData.value
                // The error is logged against the device only when one is selected.
                device?.let {
                    DeviceAnalytics.logError(
                        GlobalContext.get().get<SettingsListener>(),
                        it,
                        e.toRalviRexException().errorCode
                    )
                }
            }
            is ServiceUnauthorizedException -> {
                // Logs out before posting the error, so the dialog appears after the session is
                // already cleared.
                remoteRepository.logout()
                uiError.postValue(createErrorDialogInfo(e.toRalviRexException()))
            }
            is DeviceException ->
                uiError.postValue(createErrorDialogInfo(e.toRalviRexException()))
            else ->
                uiError.postValue(createErrorDialogInfo(
                    InitializationUnknownException("unknown", 285278208, e).toRalviRexException()
                ))
        }
        logConfirmation(false, initStateLiveData.value)
    }

    /**
     * Every validator's when covers null and each RemoteInitState value, so the compiler rejects a
     * new state until each one maps it. Here, a UI error while LINKING_ACCOUNT gives (true,
     * ERROR), states after it give DONE, and states before it give PENDING.
     */
    fun validateLinkAccountState(): RemoteStepState {
        val hasError = uiErrorLiveData.value != null
        return when (initStateLiveData.value) {
            null -> RemoteStepState(false, RemoteStepProgress.PENDING)
            RemoteInitState.REGISTERING_BOC,
            RemoteInitState.UNINITIALIZED,
            RemoteInitState.CHECKING_LINK_STATE,
            RemoteInitState.USER_CONFIRMATION -> RemoteStepState(true, RemoteStepProgress.PENDING)
            RemoteInitState.LINKING_ACCOUNT -> RemoteStepState(
                true,
                if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS
            )
            RemoteInitState.GENERATING_PORTAL,
            RemoteInitState.ACTIVATING_OFP,
            RemoteInitState.REGISTERING_SCAN_TO_APP,
            RemoteInitState.COMPLETED -> RemoteStepState(true, RemoteStepProgress.DONE)
        }
    }

    /**
     * The register step is in progress, or in error when uiErrorLiveData is set, for the four
     * states up to USER_CONFIRMATION; LINKING_ACCOUNT and every later state count as DONE.
     */
    fun validateRegisterState(): RemoteStepState {
        val hasError = uiErrorLiveData.value != null
        return when (initStateLiveData.value) {
            null -> RemoteStepState(false, RemoteStepProgress.PENDING)
            RemoteInitState.REGISTERING_BOC,
            RemoteInitState.UNINITIALIZED,
            RemoteInitState.CHECKING_LINK_STATE,
            RemoteInitState.USER_CONFIRMATION -> RemoteStepState(
                true,
                if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS
            )
            RemoteInitState.LINKING_ACCOUNT,
            RemoteInitState.GENERATING_PORTAL,
            RemoteInitState.ACTIVATING_OFP,
            RemoteInitState.REGISTERING_SCAN_TO_APP,
            RemoteInitState.COMPLETED -> RemoteStepState(true, RemoteStepProgress.DONE)
        }
    }

    fun validateSetupPrintState(): RemoteStepState {
        val hasError = uiErrorLiveData.value != null
        tracker.debug("Log.ServiceSetupViewModel::validateSetupPrintState()_serviceInfo=" + serviceInfo, null)
        // Based on the serviceInfo snapshot. Example: BPLUS/SETUP_OFP or any OFP phase gives true,
        // while BPLUS/SETUP gives false and leaves the step disabled in every state.
        val ofpActivated = serviceInfo.phase == SetupServicePhase.OFP ||
                serviceInfo == SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP_OFP)
        return when (initStateLiveData.value) {
            null -> RemoteStepState(false, RemoteStepProgress.PENDING)
            RemoteInitState.REGISTERING_BOC,
            RemoteInitState.LINKING_ACCOUNT,
            RemoteInitState.GENERATING_PORTAL,
            RemoteInitState.UNINITIALIZED,
            RemoteInitState.CHECKING_LINK_STATE,
            RemoteInitState.USER_CONFIRMATION -> RemoteStepState(ofpActivated, RemoteStepProgress.PENDING)
            RemoteInitState.ACTIVATING_OFP -> RemoteStepState(
                ofpActivated,
                if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS
            )
            RemoteInitState.REGISTERING_SCAN_TO_APP,
            RemoteInitState.COMPLETED -> RemoteStepState(ofpActivated, RemoteStepProgress.DONE)
        }
    }

    /**
     * The scan step becomes active only in REGISTERING_SCAN_TO_APP and is DONE only when
     * COMPLETED.
     */
    fun validateSetupScanState(): RemoteStepState {
        val hasError = uiErrorLiveData.value != null
        val ofpActivated = serviceInfo.phase == SetupServicePhase.OFP ||
                serviceInfo == SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.SETUP_OFP)
        val hasPanel = devicePanelMediator.value ?: false
        // Enabled needs both the OFP condition and the panel flag, and a null panel value counts
        // as false. Example: phase OFP with a valid LED-panel device gives false, while OFP with
        // no device gives true.
        val enabled = ofpActivated && hasPanel
        return when (initStateLiveData.value) {
            null -> RemoteStepState(false, RemoteStepProgress.PENDING)
            RemoteInitState.REGISTERING_BOC,
            RemoteInitState.LINKING_ACCOUNT,
            RemoteInitState.GENERATING_PORTAL,
            RemoteInitState.ACTIVATING_OFP,
            RemoteInitState.UNINITIALIZED,
            RemoteInitState.CHECKING_LINK_STATE,
            RemoteInitState.USER_CONFIRMATION -> RemoteStepState(enabled, RemoteStepProgress.PENDING)
            RemoteInitState.REGISTERING_SCAN_TO_APP -> RemoteStepState(
                enabled,
                if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS
            )
            RemoteInitState.COMPLETED -> RemoteStepState(enabled, RemoteStepProgress.DONE)
        }
    }

    companion object {
        /**
         * Writes only when init is USER_CONFIRMATION; any other state, including null, writes
         * nothing.
         */
        fun logConfirmation(success: Boolean, init: RemoteInitState?) {
            if (init == RemoteInitState.USER_CONFIRMATION) {
                val settingsListener = GlobalContext.get().get<SettingsListener>()
                val serviceName = SetupServiceInfoLogContext.getInstance().serviceName
                val serviceRoute = SetupServiceInfoLogContext.getInstance().serviceRoute
                val step = RemoteInitStep.PHYSICAL_AUTHENTICATION
                // Built as "1", the service name value, the route value, the
                // PHYSICAL_AUTHENTICATION step index, then "S" on success or "F" on failure; the
                // result is stored under the key "setup.service.execute".
                val logValue = "1" + serviceName.value + serviceRoute.value + SetupServiceStep.PHYSICAL_AUTHENTICATION.index +
                        (if (success) "S" else "F")
                settingsListener.onSettingsUpdated(mapOf("setup.service.execute" to logValue))
            }
        }
    }
}
