/*
 * Runs a multi-step remote-service setup wizard for the selected device, where each step is a
 * SetupServiceInfo made of a phase and a status. startSequence picks a starting step, restore and
 * restoreAfterEnrolled adjust it from enrollment and link checks, and executeInfoActions saves the
 * step and either posts a LiveData flag for the screen or asks for the next step. moveToNextFlow
 * asks the SetupService store for that next step on an IO coroutine and returns to the main thread
 * to run executeInfoActions again, so steps chain until one posts a flag. Screens feed results
 * back through redirectInfo, routeName and pendingRoute, and errors become dialog data in
 * errorState or enrollErrorState.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import app.analytics.DeviceAnalytics
import app.analytics.HwSetupListener
import app.analytics.RemoteInitLog
import app.analytics.RemoteInitLogContext
import app.analytics.SetupServiceListener
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.LinkToWhoseType
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import com.galbeza.bloomsdk.remote.initialization.InitializationApprovalException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.PurchaseType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceBenefit
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceName
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.remote.isWizardPhase
import com.obvovan.mfc.ralvirex.util.EnrollResult
import com.obvovan.mfc.ralvirex.util.OneBenefitBplus
import com.obvovan.mfc.ralvirex.util.OneBenefitSelection
import com.obvovan.mfc.ralvirex.util.OneBenefitSubscription
import com.obvovan.mfc.ralvirex.util.RedirectBPlusEnroll
import com.obvovan.mfc.ralvirex.util.RedirectBPlusGuide
import com.obvovan.mfc.ralvirex.util.RedirectInfo
import com.obvovan.mfc.ralvirex.util.RedirectLogin
import com.obvovan.mfc.ralvirex.util.RedirectOneBenefit
import com.obvovan.mfc.ralvirex.util.RedirectSupply2
import com.obvovan.mfc.ralvirex.util.RedirectSupplyVariety
import com.obvovan.mfc.ralvirex.util.SupplySelection
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep
import app.errors3.ErrorDialogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import app.ui.observe.DeviceEvent
import analytics.AnalyticsTracker
import app.util2.CommonUtils

/**
 * Acts as its own CoroutineScope backed by a private MainScope, so every launch here is tied to
 * this view model and ends when onCleared cancels that scope. firmwareUpdateStep, tracker,
 * eventListener and the default onSenderEvent handling are not declared in this class and are used
 * as they stand.
 */
class ServicePrepareViewModel : SpecialFirmUpdatableViewModel(),CoroutineScope {

    /**
     * Launches without an explicit dispatcher run on the main thread; the IO work here passes
     * Dispatchers.IO explicitly and uses postValue so LiveData is written safely from background
     * threads.
     */
    private val coroutineScopeContext = MainScope()
    /**
     * Exposes the private scope's context, which makes the inherited launch builder use this
     * scope's Job and dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = coroutineScopeContext.coroutineContext

    /**
     * This and the next two dependencies are resolved from the Koin global context when the view
     * model is built, so Koin must already be started by then.
     */
    val remoteServiceClient : RemoteInitializeService = GlobalContext.get().get()
    private val remoteServiceState : SetupService = GlobalContext.get().get()
    private val remoteServiceEnroller : EnrolledService = GlobalContext.get().get()
    /**
     * A getter rather than a stored value, so each call reads tracker at that moment.
     */
    private val logger get() = tracker

    /**
     * Receives every setup step result logged through logStepResult and logRegistrationStep, plus
     * the service name, route and token status.
     */
    val setupLogger = GlobalContext.get().get<SetupServiceListener>()

    /**
     * Only startSequence and restoreAfterEnrolled change this, posting CHECKING_LINK_STATE or
     * ACTIVATING_OFP.
     */
    val initState = MutableLiveData(RemoteInitState.UNINITIALIZED)

    /**
     * Filled by handleError for unauthorized, device and unknown errors; approval and
     * communication errors go to enrollErrorState.
     */
    val errorState = MutableLiveData<ErrorDialogInfo?>(null)
    /**
     * Starts as the registry's selected device at construction and is refreshed only when a
     * "current" sender event arrives in onSenderEvent.
     */
    val currentDevice = MutableLiveData<Device?>(GlobalContext.get().get<DeviceRegistry>().selected)

    /**
     * Reset to null before each token request so observers see a fresh value once
     * goToChargePortalService posts the result.
     */
    val portalUrlState = MutableLiveData<String?>(null)
    val supplyUrlState = MutableLiveData<String?>(null)

    /**
     * Becomes true once the B+ enrollment result is known, either when restoring an enrolled B+
     * step or when handling ACTIVATE_REDIRECT; both enroll mediators recompute from it.
     */
    val setupFinished = MutableLiveData(false)
    val bplusSuccess = MutableLiveData(false)
    val completeNotification = MutableLiveData(false)

    /**
     * Posted true for every SETUP status and for non-cancelled login redirects in the phases that
     * handle them.
     */
    val setupDone = MutableLiveData(false)
    val ofpActivating = MutableLiveData(false)

    /**
     * Each guide flag below is posted true by the GUIDE status of one phase; bplusGuide is shared
     * by BPLUS and BPLUS_CANADA_IOT_ONLY.
     */
    val chargeGuide = MutableLiveData(false)
    val bplusGuide = MutableLiveData(false)
    val ofpGuide = MutableLiveData(false)
    /**
     * Set only by the BPLUS ACTIVATE status.
     */
    val bplusActivate = MutableLiveData(false)
    val oneBenefitGuide = MutableLiveData(false)
    val supplyVarietyGuide = MutableLiveData(false)
    val supply2Guide = MutableLiveData(false)
    /**
     * Set when the variety-supplies redirect reports BUY_SUPPLIES; that branch does not move to
     * another step.
     */
    val buySuppliesDone = MutableLiveData(false)
    val completeGuide = MutableLiveData(false)

    /**
     * Compared with lower-cased SetupServiceRoute names in beginService; the value itself is not
     * lower-cased, so "Selection" would not match and would fall back to SELECTION.
     */
    var routeName: String = "selection"
    /**
     * Read by the GUIDE_REDIRECT and ACTIVATE_REDIRECT branches, where each phase accepts only its
     * own redirect subtype; any other type or null takes that phase's fallback branch.
     */
    var redirectInfo: RedirectInfo? = null
    /**
     * Any non-null value makes startSequence go straight to OFP activation; nothing in this class
     * clears it.
     */
    var pendingRoute: String? = null

    /**
     * Stays null until verifyDeviceStateForService posts READY or the state fetched from the
     * remote client.
     */
    val deviceStateForService = MutableLiveData<DeviceStateForService?>(null)

    /**
     * Receives dialog data only for InitializationCommunicationException and
     * InitializationApprovalException in handleError.
     */
    val enrollErrorState = MutableLiveData<ErrorDialogInfo?>(null)

    /**
     * Has no sources added here; it only becomes true when executeInfoActions handles the HOME
     * phase.
     */
    val homeReady = MediatorLiveData(false)

    /** true when enrolled in the cloud MPS service */
    val mpsEnrolled = MutableLiveData(false)

    /**
     * True only while setupFinished is false and firmwareUpdateStep is NONE. For example,
     * setupFinished false with step DOWNLOADING gives false here and true in enrollCancelMediator.
     * As with any MediatorLiveData, sources are only followed while it has an active observer.
     */
    val enrollMediator = MediatorLiveData<Boolean>().apply {
        addSource(setupFinished) {
            value = validateProgress()
        }
        // The firmware step comes from the parent view model; any change recomputes the value.
        addSource(firmwareUpdateStep) {
            value = validateProgress()
        }
    }

    /**
     * While setupFinished is false this is the opposite of enrollMediator, true during any
     * firmware step other than NONE; once setupFinished is true, both are false.
     */
    val enrollCancelMediator = MediatorLiveData<Boolean>().apply {
        addSource(setupFinished) {
            value = validateFirmUpdate()
        }
        addSource(firmwareUpdateStep) {
            value = validateFirmUpdate()
        }
    }

    /**
     * Tracks the firmware step only: DOWNLOADING and FEEDING give true, and every other step,
     * including NONE, gives false.
     */
    val firmwareMediator = MediatorLiveData<Boolean>().apply {
        addSource(firmwareUpdateStep){ step ->
            value = when(step){
                FirmwareUpdateStep.DOWNLOADING,
                FirmwareUpdateStep.FEEDING -> true
                else -> false
            }
        }
    }

    /**
     * The registry observer added here is removed in onCleared, so the two calls stay paired.
     */
    init {
        GlobalContext.get().get<DeviceRegistry>().addObserver(eventListener)
        initState.observeForever { }
    }

    /**
     * Only the "current" sender is handled here: the selected device is re-read from the registry
     * and posted, since the event may arrive off the main thread. All other senders go to the
     * parent.
     */
    override fun onSenderEvent(d: DeviceEvent, s: String) {
        when (s) {
            "current" -> {
                currentDevice.postValue(GlobalContext.get().get<DeviceRegistry>().selected)
            }
            else -> super.onSenderEvent(d,s)
        }
    }

    /**
     * Unregisters from the registry and cancels the scope, which also cancels any portal, state or
     * next-step coroutine still running.
     */
    override fun onCleared() {
        super.onCleared()

        GlobalContext.get().get<DeviceRegistry>().removeObserver(eventListener)
        coroutineScopeContext.cancel()
    }

    /**
     * Resumes a saved step for a device. Empty or P2P-connecting devices go home; the step is
     * saved; CHECK_SERVICE asks the store for the next step; GUIDE_REDIRECT may stop early on a
     * cloud MPS check; every other status is checked for enrollment and handed to
     * restoreAfterEnrolled. Only the GUIDE_REDIRECT path reaches the final executeInfoActions.
     */
    private suspend fun restore(device : Device, info: SetupServiceInfo) {

        logger.debug("Log.ServicePrepareViewModel::restore_$info", null)

        // A device without a usable connection cannot be checked against the remote service, so
        // the wizard jumps to HOME without saving the given info.
        if(device is EmptyDevice || device.isP2pConnecting()) {
            executeInfoActions(SetupServiceInfo(SetupServicePhase.HOME, SetupServiceStatus.NONE))
            return
        }

        // Saved before any branch so that the store holds this step even when a later branch
        // returns early or moves to another step.
        saveCurrentInfo(info)

        // When the restored device is not the registry's selected one (serials differ), it is
        // removed from the registry.
        val registry = GlobalContext.get().get<DeviceRegistry>()
        if(registry.selected.serialNumber != device.serialNumber)
        {
            registry.removeDevice(device)
        }
        // CHECK_SERVICE is not run directly; the store's saveInfo turns it into the real next
        // step.
        if(info.phase == SetupServicePhase.CHECK_SERVICE){
            moveToNextFlow(info)
            return
        }

        // GUIDE_REDIRECT is replayed as is; the enrollment check only applies to the other
        // statuses.
        if(info.status == SetupServiceStatus.GUIDE_REDIRECT)
        {
            // The MPS check applies only when the remote client is disabled, the user is in a
            // Europe country and the phase is BPLUS or SUPPLY.
            if(!remoteServiceClient.isEnabled && RegionUtil.isCurrentUserEuropeCountry()
                && (info.phase == SetupServicePhase.BPLUS || info.phase == SetupServicePhase.SUPPLY)){
                // Compared with true, so a null result counts as not enrolled. When enrolled, only
                // mpsEnrolled is posted and no step is executed.
                if (remoteServiceEnroller.checkEnrolledServices(RemoteServiceTypes.CLOUD_MPS) == true) {
                    logger.debug("MPS enrolled info=$info", null)
                    mpsEnrolled.postValue(true)
                    return
                }
                mpsEnrolled.postValue(false)
            }
        }else{
            // Returns null when the phase has no matching service type for the region or when the
            // enrollment query throws.
            val result = checkServiceEnrolled(info)
            restoreAfterEnrolled(result, device, info)
            return
        }

        executeInfoActions(info)
    }

    /**
     * Sends an UNSPECIFIED output with the force flag, so later log output follows the given
     * value.
     */
    fun setLogForced(force: Boolean){
        setupLogger.logOutput(SetupLogOutput.UNSPECIFIED, force)
    }

    /**
     * Picks the next step after an enrollment check. An enrolled B+ step is finished at once;
     * other enrolled phases go to ACTIVATE. When not enrolled (false or null), GUIDE replays,
     * redirect and setup statuses wait for the link when registering, and the rest replay as is.
     */
    private suspend fun restoreAfterEnrolled(result: Boolean?, device: Device, info: SetupServiceInfo){
        // Only an explicit true counts as enrolled, so a failed or unsupported check falls through
        // to the status handling.
        if (result == true) {
            if (info.phase == SetupServicePhase.BPLUS) {
                logger.debug("Log.ServicePrepareViewModel::restore_bplus_success", null)

                bplusSuccess.postValue(true)
                setupFinished.postValue(true)
                logStepResult(SetupServiceStep.BPSS_API, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
                return
            }

            logger.debug("Log.ServicePrepareViewModel::restore_service_success", null)
            executeInfoActions(
                SetupServiceInfo(info.phase, SetupServiceStatus.ACTIVATE)
            )
            return
        }

        // Keeps the incoming step unless one of the branches below replaces it.
        var nextService = info
        // Each branch either returns or, for the listed statuses while registering, falls through
        // to the readiness checks after the when.
        when (info.status){
            SetupServiceStatus.GUIDE -> {
                executeInfoActions(info)
                return
            }

            SetupServiceStatus.GUIDE_REDIRECT,
            SetupServiceStatus.SETUP,
            SetupServiceStatus.ACTIVATE,
            SetupServiceStatus.FIRMWARE_CHECK,
            SetupServiceStatus.SETUP_OFP,
            SetupServiceStatus.ACTIVATE_REDIRECT-> {

                // Registering means the link can still be confirmed, so the link state is checked
                // and polled; otherwise the user is sent back to the phase's guide.
                if(remoteServiceClient.isRegistering) {

                    initState.postValue(RemoteInitState.CHECKING_LINK_STATE)

                    // Link states are keyed by device serial number; a missing entry gives null
                    // and skips the UNKNOWN check.
                    val service = remoteServiceClient.serviceLinkState[device.serialNumber]
                    // An UNKNOWN owner posts the unknown-error dialog through handleError(null),
                    // and the code then carries on to the readiness checks.
                    if (service?.linkToWhose == LinkToWhoseType.UNKNOWN) {
                        handleError(null)
                    }

                    // Link polling is skipped for GUIDE_REDIRECT and FIRMWARE_CHECK; these reach
                    // the readiness checks without waiting.
                    if(info.status != SetupServiceStatus.GUIDE_REDIRECT
                        && info.status != SetupServiceStatus.FIRMWARE_CHECK) {
                        updateLinkedService(device)
                    }
                }else{
                    // A guide redirect keeps its step so the returned redirect data can still be
                    // processed; every other status restarts at GUIDE.
                    if(info.status == SetupServiceStatus.GUIDE_REDIRECT) {
                        executeInfoActions(info)
                        return
                    }

                    executeInfoActions(SetupServiceInfo(info.phase, SetupServiceStatus.GUIDE))
                    return
                }
            }

            else -> {
                logger.debug("Log.ServicePrepareViewModel::restore()_unknown_info=$info", null)
                executeInfoActions(info)
                return
            }
        }

        // Reached only by the registering branch above; isReady then decides between setup and
        // activation.
        logger.debug("Log.ServicePrepareViewModel::restore_serviceLinked2=${remoteServiceClient.isReady}", null)
        // Not ready means the service is not linked yet, so the user must finish setup. For
        // example, SUPPLY/ACTIVATE not ready becomes SUPPLY/SETUP.
        if(!remoteServiceClient.isReady) {
            if(info.status == SetupServiceStatus.GUIDE_REDIRECT) {
                executeInfoActions(info)
                return
            }

            // For BPLUS, a true result from loadInfo chooses SETUP_OFP, which later opens OFP
            // activation or setup depending on who owns the link.
            nextService = if (info.phase == SetupServicePhase.BPLUS) {
                if (remoteServiceState.loadInfo() == true) {
                    SetupServiceInfo(info.phase, SetupServiceStatus.SETUP_OFP)
                } else {
                    SetupServiceInfo(info.phase, SetupServiceStatus.SETUP)
                }
            } else {
                SetupServiceInfo(info.phase, SetupServiceStatus.SETUP)
            }
            executeInfoActions(nextService)
            return
        }

        // Ready B+ steps with a true loadInfo result also go to SETUP_OFP instead of ACTIVATE.
        if(info.phase == SetupServicePhase.BPLUS) {
            if (remoteServiceState.loadInfo() == true) {
                nextService = SetupServiceInfo(info.phase, SetupServiceStatus.SETUP_OFP)
                executeInfoActions(nextService)
                return
            }
        }

        // ACTIVATE_REDIRECT is kept so the enroll redirect result can be read in
        // executeInfoActions.
        if(info.status == SetupServiceStatus.ACTIVATE_REDIRECT) {
            executeInfoActions(info)
            return
        }

        // Any other ready step is moved to activation; for example OFP/SETUP while ready becomes
        // OFP/ACTIVATE.
        nextService = SetupServiceInfo(info.phase, SetupServiceStatus.ACTIVATE)
        executeInfoActions(nextService)
    }

    /**
     * Records the start of a service setup: the token status is EXIST_UNKNOWN while the remote
     * client is registering and NOT_EXIST otherwise, and the route comes from routeName.
     */
    fun beginService(name: SetupServiceName, benefit: SetupServiceBenefit) {
        val status = with(remoteServiceClient) {
            if(isRegistering) {
                SetupServiceTokenStatus.EXIST_UNKNOWN
            } else {
                SetupServiceTokenStatus.NOT_EXIST
            }
        }
        // With routeName "offer" this finds OFFER; an unknown name such as "Offer" or "menu" gives
        // SELECTION.
        val route = SetupServiceRoute.entries.firstOrNull { it.name.lowercase(Locale.US) == routeName }
            ?: SetupServiceRoute.SELECTION

        // Service name, route and benefit are logged before the token status, in that order.
        setupLogger.logServiceSetup(name, route, benefit)
        setupLogger.onTokenStatus(status)
    }

    /**
     * Logs a retry event for OFFLINE and BUSY only; other states log nothing.
     */
    fun retryStateCheck(state: DeviceStateForService){
        when(state){
            DeviceStateForService.OFFLINE -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE)
            }

            DeviceStateForService.BUSY -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_BUSY)
            }

            else -> {
            }
        }
    }

    /**
     * Every step change passes through here: publishInfo then removeInfo are called on the store
     * with the same step, in that order.
     */
    fun saveCurrentInfo(current: SetupServiceInfo) {
        remoteServiceState.run {
            publishInfo(current)
            removeInfo(current)
        }
    }

    /**
     * Picks the first step of the wizard. It waits for the store to finish loading, then takes, in
     * order, the pending OFP route, the selected-device route when the store has no device, a
     * stored unfinished step, or CHECK_SERVICE.
     */
    suspend fun startSequence() {
        // Suspends until the store is ready, so the device, info and createInfo reads below see
        // loaded data.
        remoteServiceState.awaitCompletion()

        // A pending route skips all checks: the step is saved as OFP/ACTIVATE, the init log is
        // tagged as an OFP mail entry, and the OFP activation screen is requested.
        if(pendingRoute != null) {
            logger.debug("Log.ServicePrepareViewModel::startSequence route 2",null)
            saveCurrentInfo(SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.ACTIVATE))
            initState.postValue(RemoteInitState.ACTIVATING_OFP)

            GlobalContext.get().get<SettingsListener>().apply {
                RemoteInitLogContext.getInstance().setInitInfo(RemoteInitType.OFP, EntryFrom.OFP_MAIL)
            }
            ofpActivating.postValue(true)
            return
        }

        var info: SetupServiceInfo? = null

        // With no device in the store, the decision rests on the current device's remote function
        // and whether the stored step is a wizard phase.
        val device:Device? = remoteServiceState.device
        if(device == null) {
            logger.debug("Log.ServicePrepareViewModel::route 1 remoteFunction.available=" + currentDevice.value?.getRemoteFunction()?.getAvailable(), null)
            logger.debug("Log.ServicePrepareViewModel::route 1 mgr.currentInfo.isInitRoute=" + remoteServiceState.info.isWizardPhase, null)
            logger.debug("Log.ServicePrepareViewModel::route 1 mgr.currentInfo=" + remoteServiceState.info, null)

            // Available remote function during a wizard phase starts link checking from
            // CHECK_SERVICE on an IO coroutine.
            if(currentDevice.value?.getRemoteFunction()?.getAvailable() == true && remoteServiceState.info.isWizardPhase){
                logger.debug("Log.ServicePrepareViewModel::startSequence route 1 currentInfo=${remoteServiceState.info}", null)
                initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
                info = SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)
                confirmStartService(info)
                return
            }

            // Compared with false, so a missing device or remote function (null) matches neither
            // branch and nothing is posted.
            if(currentDevice.value?.getRemoteFunction()?.getAvailable() == false && remoteServiceState.info.isWizardPhase){
                logger.debug("Log.ServicePrepareViewModel::startSequence route NoRemoteFunction",null)
                executeInfoActions(SetupServiceInfo(SetupServicePhase.COMPLETE_SETUP, SetupServiceStatus.NONE))
            }

            // This log line also follows the NoRemoteFunction branch, which does not return early.
            logger.debug("Log.ServicePrepareViewModel::startSequence route unknown",null)
            return
        }

        // createInfo gives an unfinished step for this device, or null when there is none.
        info = remoteServiceState.createInfo(device)
        if(info != null ) {
            logger.debug("Log.ServicePrepareViewModel::getUncompletedInfo_$info",null)
            logger.debug( "Log.ServicePrepareViewModel::Process:showResultBplusEnrolled = ${setupFinished.value}",null)
            restore(device, info)
            return
        }

        // With no unfinished step, restore starts from CHECK_SERVICE, which moves straight to the
        // store's next step.
        info = SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)
        restore(device, info)
    }

    /**
     * Runs moveToNextFlow from an IO coroutine; moveToNextFlow itself launches again, so this
     * returns before the next step is known.
     */
    private fun confirmStartService(info: SetupServiceInfo) {
        logger.debug("Log.ServicePrepareViewModel::confirmStartService",null)
        // Launched in this view model's scope, so it is cancelled with the view model.
        launch(Dispatchers.IO) {
            moveToNextFlow(info)
        }
    }

    /**
     * Polls the link state up to 8 times (i from 0 to 7). It stops early when another owner holds
     * the link, when the client is ready, or when a refresh throws; otherwise it waits (i + 1) ×
     * 500 ms, so the waits run 500, 1000, … 4000 ms and total 18 s in the worst case.
     */
    private suspend fun updateLinkedService(device: Device) {
        // poll until the service is linked
        for (i in 0..7) {
            // Read again on each pass because updateServiceStatus can refresh this map.
            val service = remoteServiceClient.serviceLinkState[device.serialNumber]

            // A link held by ANOTHER will not change by polling, so the loop ends without waiting.
            if(service?.linkToWhose == LinkToWhoseType.ANOTHER){
                break
            }

            if (remoteServiceClient.isReady) {
                logger.debug("Log.ServicePrepareViewModel::updateLinkedService()_initialize.serviceLinked=true",null)
                break
            }

            logger.debug("Log.ServicePrepareViewModel::updateLinkedService()_initialize.serviceLinked=false",null)
            logger.debug("Log.ServicePrepareViewModel::updateLinkedService()_counter=$i",null)

            // The true argument asks for a status refresh; any exception ends polling and is not
            // reported.
            try {
                remoteServiceClient.updateServiceStatus(true)
            } catch (e: Exception) {
                break
            }

            // The wait also runs after the eighth attempt, before the loop ends.
            delay((i + 1) * 500L)
        }
    }

    /**
     * True only while setup is unfinished (setupFinished is exactly false, not null) and some
     * firmware step other than NONE is in progress.
     */
    fun validateFirmUpdate(): Boolean {
        logger.debug("Log.ServicePrepareViewModel::validateFirmUpdate_firmwareUpdateStep.value = ${firmwareUpdateStep.value}", null)

        return setupFinished.value == false
                && firmwareUpdateStep.value != FirmwareUpdateStep.NONE
    }

    /**
     * True only while setup is unfinished and no firmware step is running; setupFinished being
     * null gives false.
     */
    private fun validateProgress(): Boolean {
        logger.debug("Log.ServicePrepareViewModel::validateProgress()_firmwareUpdateStep.value = ${firmwareUpdateStep.value}",null)

        return setupFinished.value == false
                && firmwareUpdateStep.value == FirmwareUpdateStep.NONE
    }

    /**
     * A ready client gives READY at once; otherwise the state is fetched on an IO coroutine and
     * posted when it arrives.
     */
    fun verifyDeviceStateForService(){
        if(remoteServiceClient.isReady) {
            deviceStateForService.postValue(DeviceStateForService.READY)
        } else {
            // getServiceState may do blocking work, which is why it runs on IO and is posted with
            // postValue.
            launch(Dispatchers.IO) {
                deviceStateForService.postValue(remoteServiceClient.getServiceState())
            }
        }
    }

    /**
     * Maps the phase and region to one service type and asks the enroller whether it is enrolled.
     * Phases or regions without a type return null, as do queries that throw.
     */
    private suspend fun checkServiceEnrolled(info: SetupServiceInfo) : Boolean? {
        var service:RemoteServiceTypes? = null

        when(info.phase) {
            SetupServicePhase.CHARGE -> {
                // The country code is upper-cased first, so "jp" and "JP" both match; CHARGE has a
                // type only for JP and CN.
                service = when (CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.countryCode)) {
                    "JP" -> RemoteServiceTypes.SIMPRINTER
                    "CN" -> RemoteServiceTypes.SIMPRINTER_CN
                    else -> null
                }
            }
            SetupServicePhase.OFP -> service = RemoteServiceTypes.ONLINE_FUNCTIONS
            SetupServicePhase.SUPPLY -> {
                val countryCode = CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.countryCode)

                // US and CA have their own supply types; any code in the Europe list uses the
                // European type. For example "ca" becomes "CA" and picks the Canadian one.
                service = when {
                    countryCode == "US" -> RemoteServiceTypes.BARRACUDA_OFFICIAL_US
                    countryCode == "CA" -> RemoteServiceTypes.BARRACUDA_OFFICIAL_CA
                    RegionUtil.europeCountryCodes.contains(countryCode) -> RemoteServiceTypes.ECOPRO
                    else -> null
                }
            }
            // Region checks run in order US, Canada, extended Europe; the first one that is true
            // picks the B+ type.
            SetupServicePhase.BPLUS -> {
                service = when {
                    RegionUtil.isCurrentUserUsBrotherPlus() -> RemoteServiceTypes.BROTHER_PLUS_US
                    RegionUtil.isCurrentUserCanadaBrotherPlus() -> RemoteServiceTypes.BROTHER_PLUS_CA
                    RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() -> RemoteServiceTypes.BROTHER_PLUS_EU
                    else -> null
                }
            }
            else -> service = null
        }
        // Null makes restoreAfterEnrolled treat the step as not enrolled.
        if (service == null) {
            return null
        }
        logger.debug("Log.ServicePrepareViewModel::checkServiceEnrolled()_service=$service",null)

        // Any failure of the enrollment query is turned into null.
        return try {
            remoteServiceEnroller.checkEnrolledServices(service)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Logs a need-error-check event for OFFLINE and BUSY; other states log nothing.
     */
    fun notifyNeedErrorCheck(state: DeviceStateForService){
        when(state){
            DeviceStateForService.OFFLINE -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE)
            }

            DeviceStateForService.BUSY -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_BUSY)
            }

            else -> {
            }
        }
    }

    /**
     * Refreshes status without the flag used while polling, ignores a failure, and posts the
     * device state in finally, so deviceStateForService is updated even when the refresh throws.
     */
    private fun checkFirmVersion(){

        launch(Dispatchers.IO) {
            try {
                remoteServiceClient.updateServiceStatus(false)
            } catch (e: Exception) {
            } finally {
                // Runs from the IO coroutine; if the client is not ready, this launches a second
                // IO coroutine to read the state.
                verifyDeviceStateForService()
            }
        }
    }

    /**
     * Clears the store and publishes CHECK_SERVICE/NONE, so the next flow starts at the service
     * check.
     */
    fun resetSetupInfo() {
        remoteServiceState.run {
            clear()
            publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
        }
    }

    /**
     * Saves the step and then acts on it by phase and status. GUIDE posts that phase's guide flag,
     * SETUP posts setupDone, redirects read redirectInfo, and most other statuses route to
     * phase/NONE so the store chooses the next step. The returns inside run or also blocks are
     * non-local and leave this method.
     */
    fun executeInfoActions(info: SetupServiceInfo) {
        logger.debug("Log.ServicePrepareViewModel::executeInfoActions($info)",null)
        // Saving first means any later save in a branch overwrites this one, as in
        // BPLUS_CANADA_IOT_ONLY.
        saveCurrentInfo(info)

        // Phases not listed below, such as CHECK_SERVICE, fall to the final branch and post
        // completeNotification.
        when(info.phase) {
            SetupServicePhase.HOME -> {
                homeReady.postValue(true)
                return
            }

            SetupServicePhase.CHARGE -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        chargeGuide.postValue(true)
                        return
                    }

                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        // A login redirect that was not cancelled marks the phase as SETUP and
                        // shows setup; any other redirect value logs a BOL_LOGIN exit and moves on
                        // from CHARGE/NONE.
                        redirect = (redirect as? RedirectLogin)?.takeIf { (!it.cancel) }?.run {
                            setLogForced(true)
                            saveCurrentInfo(SetupServiceInfo(info.phase, SetupServiceStatus.SETUP))
                            setupDone.postValue(true)
                            return
                        }
                        logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                        routeToNextInfo(
                            SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.NONE)
                        )
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    // Clears the store after the save at the top, then reads a one-time flag
                    // stored per device serial.
                    SetupServiceStatus.ACTIVATE -> {
                        remoteServiceState.clear()
                        // The key is removed after reading, so the choice applies once. Missing
                        // (null) or true opens the portal; only a stored false routes on to
                        // CHARGE/ACTIVATE.
                        val needOpenPortal = GlobalContext.get().get<PreferenceStore>().run {
                        val key = "charge_service.open_portal_after_setting.${currentDevice.value?.serialNumber ?:""}"
                        (getBoolean(key, null) != false).also {
                            remove(key)
                        }
                    }

                    // For example, with no stored key the portal token is fetched; with false the
                    // wizard routes on instead.
                    if(needOpenPortal){
                        goToChargePortalService()
                    }else{
                        routeToNextInfo(SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.ACTIVATE))
                    }

                    return
                }
                else -> routeToNextInfo(
                    SetupServiceInfo(SetupServicePhase.CHARGE, SetupServiceStatus.NONE)
                )
                }
                return
            }
            SetupServicePhase.OFP -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        ofpGuide.postValue(true)
                        return
                    }

                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        redirect = (redirect as? RedirectLogin)?.takeIf { (!it.cancel) }?.run {
                            setLogForced(true)
                            saveCurrentInfo(SetupServiceInfo(info.phase, SetupServiceStatus.SETUP))
                            setupDone.postValue(true)
                            return
                        }
                        logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                        routeToNextInfo(
                            SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.NONE)
                        )
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    // OFP activation is handled by the screen that observes ofpActivating.
                    SetupServiceStatus.ACTIVATE -> {
                        ofpActivating.postValue(true)
                        return
                    }

                    else -> return routeToNextInfo(
                        SetupServiceInfo(SetupServicePhase.OFP, SetupServiceStatus.NONE)
                    )
                }
            }
            SetupServicePhase.BPLUS -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        bplusGuide.postValue(true)
                        return
                    }

                    // A B+ guide redirect: ENROLL logs a pass and lets the store move from
                    // BPLUS/GUIDE_REDIRECT; BOC_BOL_LINKING_ONLY moves from the IoT-only phase
                    // instead; any other result routes on from BPLUS/NONE.
                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        (redirect as? RedirectBPlusGuide)?.also { redirect ->
                            logger.debug("ServicePrepareViewModel::execute()_B+_token=${if (redirect.token.isNullOrEmpty()) "" else "***"}", null)
                            logger.debug("ServicePrepareViewModel::execute()_B+_enroll=${redirect.enroll}",null)
                            // Token values are never logged; only an empty or a "***" marker is
                            // written in the line above.
                            if (redirect.enroll == EnrollResult.ENROLL) {
                                logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
                                setLogForced(false)
                                val next = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE_REDIRECT)
                                moveToNextFlow(next)
                            } else if (redirect.enroll == EnrollResult.BOC_BOL_LINKING_ONLY) {
                                // The next step is computed from
                                // BPLUS_CANADA_IOT_ONLY/GUIDE_REDIRECT, so the store decides what
                                // follows that phase.
                                val next = SetupServiceInfo(SetupServicePhase.BPLUS_CANADA_IOT_ONLY, SetupServiceStatus.GUIDE_REDIRECT)
                                moveToNextFlow(next)
                            } else {
                                // NOT_ENROLL logs the start and login steps as exits before
                                // routing; other non-enroll results route without those logs.
                                if(redirect.enroll == EnrollResult.NOT_ENROLL) {
                                    logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                    logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                }
                                routeToNextInfo(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                            }
                        } ?: run {
                            // With a missing or wrong redirect type, the exits are logged and
                            // moveToNextFlow is called directly, not through routeToNextInfo, so
                            // isEnabled is not checked here.
                            logger.debug("Log.ServicePrepareViewModel::execute()_BplusGuideRedirect_error",null)
                            logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                            logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                            moveToNextFlow(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                        }
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    SetupServiceStatus.ACTIVATE -> {
                        bplusActivate.postValue(true)
                        return
                    }

                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        checkFirmVersion()
                        return
                    }
                    // Link owner ME means the device is already linked to this user, so OFP
                    // activation starts; any other owner, or no entry for the serial, shows setup.
                    SetupServiceStatus.SETUP_OFP -> {
                        // for continue reuse setup, check OFP
                        val service = remoteServiceClient.serviceLinkState[currentDevice.value?.serialNumber ]

                        // The serial key is taken from currentDevice, so a null current device
                        // looks up a null key.
                        if(service?.linkToWhose == LinkToWhoseType.ME)
                            ofpActivating.postValue(true)
                        else setupDone.postValue(true)

                    }
                    // Reads the B+ enroll result: success posts true and a forced pass log,
                    // failure posts false and a BPSS exit; in both cases setupFinished becomes
                    // true, which turns both enroll mediators false.
                    SetupServiceStatus.ACTIVATE_REDIRECT -> {

                        var redirect = redirectInfo
                        (redirect as? RedirectBPlusEnroll)?.also { redirect ->
                            if (redirect.success) {
                                // Posted before setupFinished so observers of the finished flag
                                // can read the final success value.
                                bplusSuccess.postValue(true)
                                logStepResult(SetupServiceStep.BPSS_API, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
                            } else {
                                bplusSuccess.postValue(false)
                                logRegistrationStep(SetupServiceStep.BPSS_API)
                            }
                            // Without a RedirectBPlusEnroll, setupFinished is not set and the
                            // wizard routes on from BPLUS/NONE.
                            setupFinished.postValue(true)
                        } ?: run {
                            logger.debug("Log.ServicePrepareViewModel::execute()_BPSSRedirect_error",null)
                            logRegistrationStep(SetupServiceStep.BPSS_API)
                            val next = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE)
                            routeToNextInfo(next)
                        }
                        return
                    }

                    else -> return routeToNextInfo(
                        SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE)
                    )
                }
            }
            // The IoT-only phase reuses B+ screens and B+ stored steps: GUIDE and the fallback
            // both save a BPLUS step over the one saved at the top.
            SetupServicePhase.BPLUS_CANADA_IOT_ONLY -> {
                when(info.status) {

                    SetupServiceStatus.GUIDE -> {
                        logger.debug("ServicePrepareViewModel::execute()_BPLUS_CANADA_IOT_ONLY to bplus guide",null)
                        // Overwrites the saved IoT-only step with BPLUS/GUIDE before the B+ guide
                        // is shown.
                        saveCurrentInfo(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE))
                        bplusGuide.postValue(true)
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        checkFirmVersion()
                        return
                    }

                    else -> {
                        // The saved step and the routed step are both BPLUS/NONE, so the store
                        // continues as from B+.
                        saveCurrentInfo(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                        val next = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE)
                        routeToNextInfo(next)
                        return
                    }
                }
            }
            // The one-benefit redirect picks one service: B+ or subscription enrollment moves into
            // that service's guide redirect and logs its name; declining or skipping routes on
            // from ONE_BENEFIT/NONE with exit logs.
            SetupServicePhase.ONE_BENEFIT -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        oneBenefitGuide.postValue(true)
                        return
                    }

                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        (redirect as? RedirectOneBenefit)?.also { redirect ->
                            logger.debug("ServicePrepareViewModel::execute()_OneBenefit_selection=${redirect.selection}",null)
                            logger.debug("ServicePrepareViewModel::execute()_OneBenefit_token=${if (redirect.token.isNullOrEmpty()) "" else "***"}",null)
                            // All three selection values are handled; the outer return then leaves
                            // executeInfoActions.
                            when(redirect.selection) {
                                // Enroll moves through the store from BPLUS/GUIDE_REDIRECT, which
                                // reaches the B+ handling above.
                                OneBenefitSelection.BPLUS -> {
                                    if(redirect.bplus == OneBenefitBplus.ENROLL) {
                                        setupLogger.onServiceName(SetupServiceName.BROTHER_PLUS)
                                        logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
                                        setLogForced(false)
                                        moveToNextFlow(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE_REDIRECT))
                                    } else {
                                        logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                        logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                        routeToNextInfo(SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE))
                                    }
                                }
                                // Subscription enroll moves through the store from
                                // SUPPLY/GUIDE_REDIRECT, so the supply flow follows.
                                OneBenefitSelection.SUBSCRIPTION -> {
                                    if(redirect.subscription == OneBenefitSubscription.ENROLL) {
                                        setupLogger.onServiceName(SetupServiceName.SUPPLY_SERVICE)
                                        logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
                                        setLogForced(false)
                                        moveToNextFlow(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE_REDIRECT))
                                    } else {
                                        logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                        logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                        routeToNextInfo(SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE))
                                    }
                                }
                                // Skip logs the same start and login exits as declining.
                                OneBenefitSelection.SKIP -> {
                                    logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                    logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                    routeToNextInfo(SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE))
                                }
                            }
                        } ?: run {
                            // A missing redirect routes on without logging exits, unlike the B+
                            // fallback.
                            logger.debug("Log.ServicePrepareViewModel::execute()_OneBenefitRedirect_error",null)
                            val next = SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE)
                            routeToNextInfo(next)
                        }
                        return
                    }

                    else -> return routeToNextInfo(
                        SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.NONE)
                    )
                }
            }
            // Variety supplies: buying supplies ends the step with buySuppliesDone, a subscription
            // moves into this phase's guide redirect, and skipping routes on.
            SetupServicePhase.VARIETY_SUPPLIES -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        supplyVarietyGuide.postValue(true)
                        return
                    }

                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        (redirect as? RedirectSupplyVariety)?.also { redirect ->
                            logger.debug("ServicePrepareViewModel::execute()_VarietySupply_selection=${redirect.selection}",null)
                            logger.debug("ServicePrepareViewModel::execute()_VarietySupply_token=${if (redirect.token.isNullOrEmpty()) "" else "***"}",null)
                            when(redirect.selection) {
                                // Logs the pass with FORCE output and posts buySuppliesDone; no
                                // next step is requested here.
                                SupplySelection.BUY_SUPPLIES -> {
                                    setupLogger.onServiceName(SetupServiceName.BUY_SUPPLIES)
                                    logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
                                    buySuppliesDone.postValue(true)
                                }
                                // The store computes the next step from
                                // VARIETY_SUPPLIES/GUIDE_REDIRECT.
                                SupplySelection.SUBSCRIPTION -> {
                                    setupLogger.onServiceName(SetupServiceName.SUPPLY_SERVICE)
                                    logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
                                    setLogForced(false)
                                    moveToNextFlow(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.GUIDE_REDIRECT))
                                }
                                SupplySelection.SKIP -> {
                                    logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                    logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                    routeToNextInfo(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE))
                                }
                            }
                        } ?: run {
                            logger.debug("Log.ServicePrepareViewModel::execute()_VarietySupplyRedirect_error",null)
                            logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                            logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                            val next = SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE)
                            moveToNextFlow(next)
                        }
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    // Same one-time portal rule as CHARGE, with the supplies key: the portal opens
                    // unless the stored value is exactly false.
                    SetupServiceStatus.ACTIVATE -> {
                        remoteServiceState.also {
                            it.clear()

                            // The need value is true only for a stored false, and the portal opens
                            // on its negation. For example, stored false gives need true, so no
                            // portal and the wizard routes to VARIETY_SUPPLIES/ACTIVATE.
                            val needOpenPortal = GlobalContext.get().get<PreferenceStore>().run {
                                val key = "supplies_service.open_portal_after_setting.${currentDevice.value?.serialNumber ?:""}"
                                logger.debug("Log.ServicePrepareViewModel::executeInfoActions()_key=${getBoolean(key, null)}",null)
                                // Reads the key from a second lookup of the same store; the key is
                                // removed right after.
                                val need = GlobalContext.get().get<PreferenceStore>().run {
                                    getBoolean(key, null) == false
                                }.also {
                                    remove(key)
                                }
                                logger.debug("Log.ServicePrepareViewModel::executeInfoActions()_needOpenPortal=${!need}",null)
                                !need
                            }
                            if(needOpenPortal){
                                logger.debug("Log.ServicePrepareViewModel::executeInfoActions()_goToSuppliesPortalService()",null)
                                goToSuppliesPortalService()
                            }else{
                                routeToNextInfo(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.ACTIVATE))
                            }
                        }
                        return
                    }

                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        checkFirmVersion()
                        return
                    }

                    else -> return routeToNextInfo(SetupServiceInfo(SetupServicePhase.VARIETY_SUPPLIES, SetupServiceStatus.NONE))
                }
            }
            // SUPPLY handles its own enroll redirect, a login redirect, guide, setup, activation
            // and a firmware check.
            SetupServicePhase.SUPPLY -> {
                when(info.status) {
                    SetupServiceStatus.GUIDE -> {
                        supply2Guide.postValue(true)
                        return
                    }

                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        (redirect as? RedirectSupply2)?.also { redirect ->
                            logger.debug("ServicePrepareViewModel::execute()_SUPPLY2_token=${if (redirect.token.isNullOrEmpty()) "" else "***"}",null)
                            logger.debug("ServicePrepareViewModel::execute()_SUPPLY2_enroll=${redirect.enroll}",null)
                            // Unlike B+, an enroll here sets the log to forced before the store
                            // moves from SUPPLY/GUIDE_REDIRECT.
                            if (redirect.enroll == EnrollResult.ENROLL) {
                                logStepResult(SetupServiceStep.START_REGISTRATION, SetupServiceResultType.PASS)
                                setLogForced(true)
                                val next = SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE_REDIRECT)
                                moveToNextFlow(next)
                            } else {
                                logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                                logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                                routeToNextInfo(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.NONE))
                            }
                        } ?: run {
                            // Without a RedirectSupply2, a non-cancelled login redirect runs
                            // SUPPLY/SETUP through executeInfoActions, which saves it and posts
                            // setupDone; the return then leaves the outer call.
                            redirect = (redirect as? RedirectLogin)?.takeIf { (!it.cancel) }?.run {
                                setLogForced(true)
                                // Recursion is one level deep: the SETUP status returns right
                                // after posting.
                                executeInfoActions(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.SETUP))
                                return
                            }
                            logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                            logger.debug("Log.ServicePrepareViewModel::execute()_SUPPLY2_error", null)
                            val next = SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.NONE)
                            routeToNextInfo(next)
                        }
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    // Same one-time portal rule as CHARGE, using the supplies key shared with
                    // VARIETY_SUPPLIES.
                    SetupServiceStatus.ACTIVATE -> {
                        remoteServiceState.also {
                            it.clear()

                            // Missing or true opens the supplies portal; stored false routes to
                            // SUPPLY/ACTIVATE.
                            val needOpenPortal = GlobalContext.get().get<PreferenceStore>().run {
                                val key = "supplies_service.open_portal_after_setting.${currentDevice.value?.serialNumber ?:""}"
                                (getBoolean(key, null) != false).also {
                                    remove(key)
                                }
                            }
                            if(needOpenPortal){
                                goToSuppliesPortalService()
                            }else{
                                routeToNextInfo(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.ACTIVATE))
                            }
                        }
                        return
                    }

                    SetupServiceStatus.FIRMWARE_CHECK -> {
                        checkFirmVersion()
                        return
                    }
                    else -> return routeToNextInfo(SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.NONE))
                }
            }
            // The notification phase ends the wizard: except for GUIDE, SETUP and a non-cancelled
            // login, it flushes the init log, sends an analytics event and posts
            // completeNotification.
            SetupServicePhase.NOTIFICATION -> {
                when(info.status){
                    SetupServiceStatus.GUIDE -> {
                        completeGuide.postValue(true)
                        return
                    }

                    // A non-cancelled login goes to setup like the other phases; otherwise the
                    // wizard is completed right away.
                    SetupServiceStatus.GUIDE_REDIRECT -> {
                        var redirect = redirectInfo
                        redirect = (redirect as? RedirectLogin)?.takeIf { (!it.cancel) }?.run {
                            setLogForced(true)
                            saveCurrentInfo(SetupServiceInfo(info.phase, SetupServiceStatus.SETUP))
                            setupDone.postValue(true)
                            return
                        }
                        logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                        // Flushes the init log with the true flag before the complete_notification
                        // analytics event, then the screen is told the flow is done.
                        GlobalContext.get().get<SettingsListener>().apply {
                            RemoteInitLog.flush(this, true)
                            GlobalContext.get().get<AnalyticsTracker>()
                                .logEvent("complete_notification", null)
                        }
                        completeNotification.postValue(true)
                        return
                    }

                    SetupServiceStatus.SETUP -> {
                        setupDone.postValue(true)
                        return
                    }

                    else -> {
                        // Same completion as the redirect branch, used for every other status.
                        GlobalContext.get().get<SettingsListener>().apply {
                            RemoteInitLog.flush(this, true)
                            GlobalContext.get().get<AnalyticsTracker>()
                                .logEvent("complete_notification", null)
                        }
                        completeNotification.postValue(true)
                        return
                    }
                }
            }
            // Completes without flushing logs or sending the analytics event used by NOTIFICATION.
            SetupServicePhase.COMPLETE_SETUP -> {

                completeNotification.postValue(true)

                return
            }
            else -> {
                completeNotification.postValue(true)
                return
            }
        }
    }

    /**
     * Asks the store for the next step when the remote client is enabled; otherwise the wizard
     * goes HOME. For example, OFP/NONE with the client disabled shows home.
     */
    private fun routeToNextInfo(info: SetupServiceInfo) {
        // The HOME step is run on the caller's thread, while the enabled path continues later on a
        // coroutine.
        if(remoteServiceClient.isEnabled) {
            moveToNextFlow(info)
        } else {
            executeInfoActions(SetupServiceInfo(SetupServicePhase.HOME, SetupServiceStatus.NONE))
        }
    }

    fun cancelStateCheck(state: DeviceStateForService){
        when(state){
            DeviceStateForService.OFFLINE -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE)
            }

            DeviceStateForService.BUSY -> {
                RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY)
            }

            else -> {
            }
        }
    }

    /**
     * Adds a BUY_GENUINE purchase parameter for the registry's selected device.
     */
    fun openPurchasePage(){
        CommonUtils.addPurchaseParam(GlobalContext.get().get<SettingsListener>(), GlobalContext.get().get<DeviceRegistry>().selected, PurchaseType.BUY_GENUINE)
    }

    /**
     * Clears the portal URL, then fetches a token on IO and posts it as the URL value; any failure
     * goes to handleError.
     */
    private fun goToChargePortalService(){
        logger.debug("Log.ServicePrepareViewModel::goToChargePortalService", null)
        // Posting null first means an observer sees the reset even when the same value is fetched
        // again.
        portalUrlState.postValue(null)

        launch(Dispatchers.IO) {
            try {
                portalUrlState.postValue(remoteServiceClient.getToken())
            } catch (e: Exception) {
                e.printStackTrace()
                handleError(e)
            }
        }
    }

    /**
     * Fetches the supplies portal URL for the current setup route. An empty URL moves on from the
     * stored step; a non-empty one is posted, logged as an opened site, and the dashboard step is
     * logged as a forced pass.
     */
    private fun goToSuppliesPortalService(){
        logger.debug("Log.ServicePrepareViewModel::goToSuppliesPortalService", null)
        supplyUrlState.postValue(null)

        launch(Dispatchers.IO) {
            try{
                // Routes without a listed id, such as ones not named here, pass an empty id.
                val serviceType = SetupServiceInfoLogContext.instance.serviceRoute
                val id = when (serviceType) {
                    SetupServiceRoute.HOME -> "home"
                    SetupServiceRoute.SELECTION -> "selection"
                    SetupServiceRoute.OFFER -> "offer"
                    SetupServiceRoute.BANNER -> "banner"
                    else -> ""
                }

                // getMessageUrl is called on IO and may throw; its exception reaches the catch
                // below.
                remoteServiceClient.getMessageUrl(id).also { url ->
                    logger.debug("Log.ServicePrepareViewModel::goToSuppliesPortal_$url",null)
                    // An empty URL means there is no portal to show, so the wizard continues from
                    // the step held in the store.
                    if(url.isEmpty()){
                        logger.debug("Log.ServicePrepareViewModel::goToSuppliesPortal_moveNext",null)
                        // Called from the IO coroutine; moveToNextFlow launches its own coroutine
                        // either way.
                        moveToNextFlow(remoteServiceState.info)
                    }else{
                        supplyUrlState.postValue(url)

                        GlobalContext.get().get<SettingsListener>().apply {
                            RemoteInitLog.logOpenServiceSite(this,false)
                            GlobalContext.get().get<AnalyticsTracker>()
                                .logEvent("machine_activation_complete", null)
                        }

                        val resultType = SetupServiceResultType.PASS
                        logStepResult(SetupServiceStep.OPEN_DASHBOARD, resultType, SetupLogOutput.FORCE)
                    }
                }

            }catch (e: Exception) {

                e.printStackTrace()

                handleError(e)
            }
        }
    }

    /**
     * Turns an exception into dialog data. The types are checked in order and the first match
     * wins; approval and communication errors go to enrollErrorState, and the rest go to
     * errorState. Null, or any unlisted type, is wrapped as an unknown initialization error with e
     * as its cause.
     */
    fun handleError(e: Exception?) {

        when {
            // Uses title, message and detail from resolveService with the submit-failed link text
            // and a try-again button.
            e is InitializationCommunicationException -> {
                val context = GlobalContext.get().get<Context>()
                val res = CommonUtils.resolveService(e.toRalviRexException()).run {
                    ErrorDialogInfo(title, message, context.getString(R.string.ss_str_error_submit_failed_title), context.getString(R.string.cmn_button_try_again), errorDetail)
                }


                enrollErrorState.postValue(res)
            }

            // Shows fixed approval title and message with the error code in brackets, for example
            // a message followed by a newline and "[code]".
            e is InitializationApprovalException -> {
                val context = GlobalContext.get().get<Context>()
                val errorData = Pair(
                    context.getString(R.string.ss_str_error_init_approval_title),
                    context.getString(R.string.ss_str_error_init_approval_message)
                )
                errorData.apply {
                    // When the exception's value is 5, the dialog has no link text.
                    val errorLink = if (e.value == 5) {
                        null
                    } else {
                        context.getString(R.string.ss_str_error_submit_failed_title)
                    }

                    enrollErrorState.postValue(
                        ErrorDialogInfo(
                            first,
                            second + "\n[" + e.toRalviRexException().errorCode + "]",
                            errorLink,
                            context.getString(R.string.cmn_button_try_again),
                            e.toRalviRexException()
                        )
                    )
                }


                // The error code is also logged to device analytics, but only when a current
                // device exists.
                currentDevice.value?.also { device ->
                    DeviceAnalytics.logError(GlobalContext.get().get<SettingsListener>(), device, e.toRalviRexException().errorCode)
                }
            }

            // Logs the remote client out before showing the error, so the user must sign in again.
            e is ServiceUnauthorizedException -> {

                remoteServiceClient.logout()

                errorState.postValue(CommonUtils.resolveService(e.toRalviRexException()))
            }

            e is DeviceException -> {
                errorState.postValue(CommonUtils.resolveService(e.toRalviRexException()))
            }

            else -> {
                // The numeric code is passed as given; e becomes the cause, so a null e gives no
                // cause.
                errorState.postValue(CommonUtils.resolveService(InitializationUnknownException("unknown", 285278208, e).toRalviRexException()))
            }
        }
    }

     /**
      * Asks the store for the step after currentInfo on an IO coroutine, logs skipped steps as
      * done when the next step is an activation, and then runs executeInfoActions on the main
      * thread. It returns at once; the try only covers starting the coroutine.
      */
     fun moveToNextFlow(currentInfo:SetupServiceInfo){
         try {
             logger.debug("Log.ServicePrepareViewModel::moveToNextFlow()_current=$currentInfo",null)
             // Runs in this view model's scope, so clearing the view model stops a pending step
             // change.
             launch(Dispatchers.IO) {
                 // saveInfo returns the next step computed from currentInfo.
                 val next = remoteServiceState.saveInfo(currentInfo)
                 logger.debug("Log.ServicePrepareViewModel::moveToNextFlow()next=$next",null)

                 // Steps skipped on the way to an activated service are logged as done
                 if (currentInfo.status != SetupServiceStatus.SETUP && currentInfo.status != SetupServiceStatus.SETUP_OFP) {
                     // Only ACTIVATE next steps log skips, and only when currentInfo is not SETUP
                     // or SETUP_OFP. For example, OFP/GUIDE_REDIRECT to OFP/ACTIVATE logs three
                     // steps as PASS_SKIP_DONE.
                     when (next.phase) {
                         SetupServicePhase.CHARGE,
                         SetupServicePhase.OFP,
                         SetupServicePhase.VARIETY_SUPPLIES,
                         SetupServicePhase.SUPPLY,
                         SetupServicePhase.NOTIFICATION -> {
                             when (next.status) {
                                 SetupServiceStatus.ACTIVATE -> {
                                     val resultType = SetupServiceResultType.PASS_SKIP_DONE
                                     logStepResult(
                                         SetupServiceStep.PHYSICAL_AUTHENTICATION,
                                         resultType
                                     )
                                     logStepResult(
                                         SetupServiceStep.BOC_REGISTRATION,
                                         resultType
                                     )
                                     logStepResult(
                                         SetupServiceStep.BOL_BOC_LINKAGE,
                                         resultType
                                     )
                                 }
                                 else -> {
                                 }
                             }
                         }
                         // B+ logs the same three steps plus OFP activation, four in all.
                         SetupServicePhase.BPLUS -> {
                             when (next.status) {
                                 SetupServiceStatus.ACTIVATE -> {
                                     val resultType = SetupServiceResultType.PASS_SKIP_DONE
                                     logStepResult(
                                         SetupServiceStep.PHYSICAL_AUTHENTICATION,
                                         resultType
                                     )
                                     logStepResult(
                                         SetupServiceStep.BOC_REGISTRATION,
                                         resultType
                                     )
                                     logStepResult(
                                         SetupServiceStep.BOL_BOC_LINKAGE,
                                         resultType
                                     )
                                     logStepResult(
                                         SetupServiceStep.OFP_ACTIVATION,
                                         resultType
                                     )
                                 }
                                 else -> {
                                 }
                             }
                         }
                         else -> {
                         }
                     }
                 }
                 // executeInfoActions updates flags and may start another moveToNextFlow, so it is
                 // run on the main thread.
                 withContext(Dispatchers.Main) {
                     executeInfoActions(next)
                 }
             }
         }catch (e:Exception){
         e.printStackTrace()
         }
    }

    /**
     * Logs the step as EXIT; the extra flag is true only for START_REGISTRATION or BOL_LOGIN when
     * the special firmware update step has already been logged as PASS.
     */
    fun logRegistrationStep(step: SetupServiceStep, output: SetupLogOutput = SetupLogOutput.UNSPECIFIED) {
        // For example, BOL_LOGIN after a passed firmware update gives true; BPSS_API always gives
        // false.
        val firmupdateOngoing = step in listOf(SetupServiceStep.START_REGISTRATION, SetupServiceStep.BOL_LOGIN) && setupLogger.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS
        setupLogger.logStep(step, SetupServiceResultType.EXIT, output, firmupdateOngoing)
    }

    /**
     * Logs the given result with the extra flag always false, unlike logRegistrationStep.
     */
    fun logStepResult(step: SetupServiceStep, type: SetupServiceResultType, output: SetupLogOutput = SetupLogOutput.UNSPECIFIED) {
        setupLogger.logStep(step, type, output, false)
    }

    companion object {
        /**
         * Lets callers log the CONNECTION_SETUP hardware step without a view model instance, using
         * the listener from the global context.
         */
        fun logHwSetupResult(result: HwSetupResultType, output: SetupLogOutput) = GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.CONNECTION_SETUP, result, output)
    }
}
