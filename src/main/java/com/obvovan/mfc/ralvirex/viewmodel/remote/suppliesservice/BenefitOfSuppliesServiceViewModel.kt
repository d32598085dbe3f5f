/*
 * Drives the supplies-service benefit screen. Entry flags set by the caller pick an entry route,
 * which feeds the setup and analytics logs and the labels used in login and portal URLs. The
 * service status is then refreshed in a coroutine, after a token check, and a portal URL or
 * regional-portal request is posted. Screen state goes out through LiveData, and busyState folds
 * several busy flags and the firmware update step into one value. Collaborators come from the
 * global Koin container at construction, and failures are posted to errorDialog rather than
 * thrown.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice

import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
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
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesService
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.errors3.ErrorDialogInfo
import app.support.AppHelpers as ServiceCommonUtils
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.logging2.SettingsListener
import app.analytics.RemoteInitLog
import app.analytics.SetupServiceListener

/**
 * Implements CoroutineScope itself, so each bare launch below runs in coroutineContext and stops
 * when onCleared cancels the job.
 */
class BenefitOfSuppliesServiceViewModel: SpecialFirmUpdatableViewModel(), CoroutineScope {

    var isSetupPending: Boolean = false
    var isSetupDone: Boolean = false
    /**
     * The caller sets these before onEntry, which reads them to choose entryFrom: offer wins over
     * banner, and banner wins over reminder.
     */
    var isFromOffer: Boolean = false
    var isFromBanner: Boolean = false
    var isFromReminder: Boolean = false

    /**
     * Start point for elapsedSeconds; while it is null the elapsed time reads as 0.
     */
    var startedAt: Date? = null

    /**
     * Resolved eagerly from the global Koin container, so Koin must already be started when this
     * view model is created.
     */
    val remoteInitializeService: RemoteInitializeService = GlobalContext.get().get()
    val setupService: SetupService = GlobalContext.get().get()
    val setupServiceListener: SetupServiceListener = GlobalContext.get().get()
    /**
     * Stays SELECTION until onEntry recomputes it, so anything built from entryFromName at
     * construction uses "selection".
     */
    var entryFrom = EntryFrom.SELECTION
    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val deviceCountTracker: DeviceCountTracker = GlobalContext.get().get()
    val deviceRegistry: DeviceRegistry = GlobalContext.get().get()
    val suppliesService: SuppliesService = GlobalContext.get().get()
    val accountService: AccountService = GlobalContext.get().get()

    /**
     * Whole seconds since startedAt, truncated by integer division; a 2.9 s gap gives 2. Any
     * failure yields 0. onMaybeLater sends this value with its guidance log.
     */
    override fun elapsedSeconds(): Int {
        return try {
            startedAt?.let { ((Date().time - it.time) / 1000).toInt() } ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * A SupervisorJob, so one failing launched coroutine does not cancel its siblings.
     */
    private val job = SupervisorJob()

    // Coroutines of this view model run on the IO dispatcher, under a job cancelled when cleared
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    val displayName = MutableLiveData<String>()
    val isLoading = MutableLiveData(false)
    val isRegistering = MutableLiveData(false)
    val isPortalOpening = MutableLiveData(false)
    val isForceUpdating = MutableLiveData(false)
    /**
     * Computed once at construction for the device selected then; a later change of device does
     * not update it. It is true only when the region check passes and the server config has a
     * non-empty benefitUrl2. A missing config or URL gives false.
     */
    val isRegionSupported = MutableLiveData(
        if (RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) {
            !(GlobalContext.get().get<DeviceRegistry>().getSelected().getRemoteFunction().serverConfig?.benefitUrl2?.isEmpty() ?: true)
        } else {
            false
        }
    )

    /**
     * Posted true by updatePortalUrl in place of building portalUrl when the region is supported.
     */
    val isRegionalPortalRequested = MutableLiveData(false)

    /** Whether the screen offers "not now" (the later button and the registration action). */
    val showNotNowOption = MutableLiveData(false)

    /** Opened to start the flow (an offer); a finished firmware update then clears its type. */
    var startFlow = false

    /**
     * Each source change recomputes isAnyBusy and posts it, so busyState shows true while any of
     * the five signals is active.
     */
    val busyState = MediatorLiveData<Boolean>().apply {
        addSource(isLoading) { postValue(isAnyBusy()) }
        addSource(firmwareUpdateStep) { postValue(isAnyBusy()) }
        addSource(isRegistering) { postValue(isAnyBusy()) }
        addSource(isPortalOpening) { postValue(isAnyBusy()) }
        addSource(isForceUpdating) { postValue(isAnyBusy()) }
    }

    /**
     * True only while the inherited firmware step is DOWNLOADING or FEEDING; every other step,
     * null included, gives false.
     */
    val firmwareBusyState = MediatorLiveData<Boolean>().apply {
        addSource(firmwareUpdateStep) {
            postValue(
                when (it) {
                    SpecialFirmUpdatableViewModel.FirmwareUpdateStep.DOWNLOADING,
                    SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FEEDING -> true
                    else -> false
                }
            )
        }
    }

    /**
     * A firmwareUpdateStep value of null also counts as busy, because null is not NONE.
     */
    fun isAnyBusy(): Boolean {
        return isLoading.value == true ||
                isRegistering.value == true ||
                isPortalOpening.value == true ||
                firmwareUpdateStep.value != SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE ||
                isForceUpdating.value == true
    }

    /**
     * Null means no dialog. handleUpdateError and the version check in verifyForceUpdateForService
     * post to it.
     */
    val errorDialog = MutableLiveData<ErrorDialogInfo?>(null)
    /**
     * Receives type.raw when the version check for that service type returns INVALID.
     */
    val invalidVersion = MutableLiveData<String?>(null)
    val isOpenRequested = MutableLiveData(false)
    val portalUrl = MutableLiveData<String>()
    val isSuccessVisible = MutableLiveData(false)
    val deviceState = MutableLiveData<DeviceStateForService?>(null)

    /**
     * First built with the default SELECTION route; onEntry rebuilds it once the real route is
     * known.
     */
    var resolvedText = remoteInitializeService.getLoginUrl(entryFromName())
    /**
     * Starts true when the service is not registering. validateTokenExpired sets it to true again
     * after it logs out on an INVALID token.
     */
    var isTokenInvalid = !remoteInitializeService.isRegistering
    /**
     * checkSubscriptionMode declares a local with the same name, so there it is written through
     * this.
     */
    val isSubscriptionMode = MutableLiveData(false)
    /**
     * Persisted and, for offer entries, logged by onEntry; it stays empty unless the caller sets
     * it.
     */
    var offerId = ""

    /**
     * The firmware update is cancelled before the job, and cancelling the job also stops any
     * pending status, portal or version coroutines.
     */
    override fun onCleared() {
        super.onCleared()
        cancelFirmwareUpdate()
        job.cancel()
    }

    /**
     * Only when the remote init service is enabled, this publishes a SUPPLY/GUIDE info to the
     * setup service and then removes that same info object.
     */
    init {
        if (remoteInitializeService.isEnabled) {
            val info = SetupServiceInfo(SetupServicePhase.SUPPLY, SetupServiceStatus.GUIDE)
            setupService.publishInfo(info)
            setupService.removeInfo(info)
        }
    }

    /**
     * Order in the when matters. With isFromReminder true and the remote init service enabled, the
     * route is SELECTION, not OFP_MAIL. With no flag set and the service disabled, it is HOME.
     */
    fun onEntry() {
        val remoteInit = remoteInitializeService
        entryFrom = when {
            isFromOffer -> EntryFrom.OFFER
            isFromBanner -> EntryFrom.BANNER
            remoteInit.isEnabled -> EntryFrom.SELECTION
            isFromReminder -> EntryFrom.OFP_MAIL
            else -> EntryFrom.HOME
        }

        // A registering service only means a token may exist, so the token status is logged as
        // EXIST_UNKNOWN rather than as valid.
        val entryTokenStatus =
            if (remoteInit.isRegistering) {
                SetupServiceTokenStatus.EXIST_UNKNOWN
            } else {
                SetupServiceTokenStatus.NOT_EXIST
            }

        setupServiceListener.logServiceSetup(
            SetupServiceName.SUPPLY_SERVICE,
            SetupServiceRoute.fromEntryFrom(entryFrom.value),
            SetupServiceBenefit.SINGLE_BENEFIT
        )
        setupServiceListener.onTokenStatus(entryTokenStatus)

        if (entryFrom == EntryFrom.OFFER) {
            setupServiceListener.onServiceMessage(offerId)
        }

        RemoteInitLog.logStart(GlobalContext.get().get<SettingsListener>(), RemoteInitType.SUPPLY, entryFrom)

        // Stored even when offerId is empty, which overwrites any earlier offer id under this key.
        GlobalContext.get().get<PreferenceStore>().putString("BenefitUtmCodesUtil.sequence.offer.id", offerId)

        // Rebuilt here because entryFrom has only just been decided.
        resolvedText = remoteInit.getLoginUrl(entryFromName())

        // For reminder entries with the service disabled, this explicitly passes false for the
        // selected device.
        if(isFromReminder || remoteInit.isEnabled) {
            val selectedDevice = GlobalContext.get().get<DeviceRegistry>().getSelected()
            suppliesService.setNotifyEnabled(selectedDevice, remoteInit.isEnabled)
        }

        // The status refresh runs asynchronously; updatePortalUrl below does not wait for it.
        startUpdateSuppliesServiceStatus { isSuccessVisible.postValue(it) }
        // The benefit page (or the regional portal) for the screen, which nothing else requests.
        updatePortalUrl()
    }

    /**
     * isLoading is posted before the launch so the screen turns busy at once, and the finally
     * block clears it on every path. An unauthorized service reports false to the callback without
     * a dialog. Any other exception goes to the error dialog, and the callback is then not called.
     * The specific catch must stay ahead of the general Exception catch.
     */
    private fun startUpdateSuppliesServiceStatus(callback: (Boolean) -> Unit) {
        isLoading.postValue(true)
        launch {
            try {
                val logger = GlobalContext.get().get<Logger>()
                logger.debug("Log.BenefitOfSuppliesServiceViewModel::initialize.updateServiceStatus()", null)

                // Runs first so an invalid token triggers logout before the status is fetched.
                // Exceptions from the validation land in the catches below.
                validateTokenExpired()

                remoteInitializeService.updateServiceStatus(false)
                remoteInitializeService.isServiceAvailable
                callback(remoteInitializeService.isServiceAvailable)
            } catch (e: ServiceUnauthorizedException) {
                callback(false)
            } catch (e: Exception) {
                handleUpdateError(e)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * The two SDK exception types are converted and resolved into a mapped dialog. Anything else
     * gets a generic dialog whose message is e.toString().
     */
    private fun handleUpdateError(e: Exception) {
        when (e) {
            is InitializationCommunicationException -> {
                errorDialog.postValue(ServiceCommonUtils.resolveService(e.toRalviRexException()))
            }
            is DeviceException -> {
                errorDialog.postValue(ServiceCommonUtils.resolveService(e.toRalviRexException()))
            }
            else -> {
                errorDialog.postValue(ErrorDialogInfo("unknown error", e.toString(), null, null, null))
            }
        }
    }

    /**
     * Returns early unless the region is supported, the service is registering and the service id
     * is non-empty. Only an INVALID result changes state, by logging out and flagging
     * isTokenInvalid. VALID and UNKNOWN leave everything as it is.
     */
    private suspend fun validateTokenExpired() {
        tracker.debug("start", null)

        if (!RegionUtil.isSupportedRegion()) {
            return
        }

        if (!remoteInitializeService.isRegistering) {
            return
        }

        val stationId = remoteInitializeService.serviceId
        if (stationId.isEmpty()) {
            return
        }

        val status = accountService.validateToken(stationId)

        when (status) {
            AccountService.TokenValidity.INVALID -> {
                remoteInitializeService.logout()
                isTokenInvalid = true
            }

            AccountService.TokenValidity.VALID -> {}
            AccountService.TokenValidity.UNKNOWN -> {}
        }
    }

    /**
     * Only OFFLINE and BUSY produce a log event; every other state is ignored. retryErrorCheck and
     * handleCancelCheck follow the same pattern with their own event types.
     */
    fun onRegistrationState(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE)
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_BUSY)
            else -> Unit
        }
    }

    /**
     * Sends the guidance log with the elapsed seconds, records the tap event, then clears the
     * setup service's info.
     */
    fun onMaybeLater() {
        // Log: Tap: Maybe Later (B1)
        RemoteInitLog.logGuidance(GlobalContext.get().get<SettingsListener>(), elapsedSeconds())
        GlobalContext.get().get<AnalyticsTracker>().logEvent(
            "tap",
            mapOf("label" to "Maybe Later\uff08B1\u767b\u9332\u958b\u59cb\uff09")
        )
        setupService.clear()
    }

    fun onLoginOpened() {
        // Log: Open Login
        RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.OPEN_LOGIN)
        logSetupStep(SetupServiceStep.BOL_LOGIN, SetupLogOutput.NOT_FORCE)
    }

    /**
     * Clearing first keeps the clear from wiping the CHECK_SERVICE/NONE info published right after
     * it.
     */
    fun resetCheckService() {
        setupService.clear()
        setupService.publishInfo(
            SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)
        )
    }

    fun retryErrorCheck(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE)
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_BUSY)
            else -> Unit
        }
    }

    fun handleCancelCheck(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE)
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY)
            else -> Unit
        }
    }

    /**
     * isRegionSupported always holds a value from construction, so only one of the two outputs is
     * posted: the regional-portal request or portalUrl. The query passed to buildMenuUrl is the
     * UTM params, then the subscription suffix, then the service status param, in that order.
     */
    fun updatePortalUrl() {
        if (isRegionSupported.value == true) {
            isRegionalPortalRequested.postValue(true)
        } else {
            val rf = GlobalContext.get().get<DeviceRegistry>().getSelected().getRemoteFunction()
            val vInfo = GlobalContext.get().get<VersionInfo>()
            val ver = vInfo.getVersion()
            val from = entryFromName()
            val key = UtmUtil.buildBenefitUtmParams()
            val selectedDevice = deviceRegistry.getSelected()
            val status = statusWatcher.getStatuses()[selectedDevice.serialNumber]
            // Appends "&service_type=0" when the subscription modes are known and nothing when
            // status or modes are absent. The rental display flag that gave "&service_type=1" is
            // not among the mode ids the SDK reads (unknown ids are skipped), so it never holds.
            val subscriptionMode = if (status?.suppliesStatus?.subscriptionModeStatus != null) {
                "&service_type=0"
            } else {
                ""
            }
            val url = rf.buildMenuUrl(ver, from, key + subscriptionMode + UtmUtil.buildServiceStatusParam(deviceRegistry.getSelected()))
            portalUrl.postValue(url)
        }
    }

    /**
     * The portal-opening flag is set inside the coroutine and cleared in finally. The dashboard
     * step is logged as PASS before the subscription check runs. The activation-complete event
     * fires only when checkSubscriptionMode returns false.
     */
    fun generatePortalUrl() {
        launch {
            isPortalOpening.postValue(true)
            try {
                displayName.postValue(remoteInitializeService.getMessageUrl(entryFromName()))
                RemoteInitLog.logOpenServiceSite(GlobalContext.get().get<SettingsListener>(), true)
                logResult(SetupServiceStep.OPEN_DASHBOARD, SetupServiceResultType.PASS, SetupLogOutput.FORCE)
                if (!checkSubscriptionMode()) {
                    val tracker = GlobalContext.get().get<AnalyticsTracker>()
                    tracker.logEvent("machine_activation_complete", null)
                }
                setupService.clear()
            } catch (e: Exception) {
                handleUpdateError(e)
            } finally {
                isPortalOpening.postValue(false)
            }
        }
    }

    /**
     * The busy flag is posted before the launch and cleared after the result is handled. On VALID,
     * completion runs on the IO thread, not on the main thread.
     */
    fun verifyForceUpdateForService(type: VersionUtil.ServiceType, completion: (() -> Unit)?) {
        isForceUpdating.postValue(true)
        launch(Dispatchers.IO) {
            when (VersionUtil.verifyVersion(type)) {
                VersionUtil.VersionCheckResult.VALID -> {
                    completion?.invoke()
                }

                VersionUtil.VersionCheckResult.INVALID -> {
                    invalidVersion.postValue(type.raw)
                }

                // A failed check shows a no-connection dialog built from app resources.
                VersionUtil.VersionCheckResult.FAILED -> {
                    val appContext = GlobalContext.get().get<Context>()
                    errorDialog.postValue(ErrorDialogInfo(
                        appContext.getString(R.string.common_alert_title_no_connection),
                        appContext.getString(R.string.remote_dialog_msg_no_connection),
                        appContext.getString(R.string.common_ok)
                    ))
                }
            }
            isForceUpdating.postValue(false)
        }
    }

    /**
     * Every step is logged with the EXIT result. START_REGISTRATION is marked to skip once the
     * special firmware update step has already logged PASS.
     */
    fun logSetupStep(step: SetupServiceStep, output: SetupLogOutput = SetupLogOutput.UNSPECIFIED) {
        var skipLog = false
        if(step == SetupServiceStep.START_REGISTRATION
            && setupServiceListener.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS) {
            skipLog = true
        }
        setupServiceListener.logStep(
            step,
            SetupServiceResultType.EXIT,
            output,
            skipLog
        )
    }

    /**
     * Marks the four login and registration steps as PASS_SKIP_DONE, in the order given.
     */
    fun skipSetupSteps() {
        logResult(SetupServiceStep.BOL_LOGIN, SetupServiceResultType.PASS_SKIP_DONE)
        logResult(SetupServiceStep.PHYSICAL_AUTHENTICATION, SetupServiceResultType.PASS_SKIP_DONE)
        logResult(SetupServiceStep.BOC_REGISTRATION, SetupServiceResultType.PASS_SKIP_DONE)
        logResult(SetupServiceStep.BOL_BOC_LINKAGE, SetupServiceResultType.PASS_SKIP_DONE)
    }

    /**
     * Unlike logSetupStep, this never asks for the log to be skipped.
     */
    fun logResult(step: SetupServiceStep, result: SetupServiceResultType, output: SetupLogOutput = SetupLogOutput.UNSPECIFIED) {
        setupServiceListener.logStep(step, result, output, false)
    }

    /**
     * OFP_MAIL adds the supplies count, so a count of 3 gives "reminder-3". When the count is
     * null, the elvis return makes the whole function return "reminder". Routes not listed give an
     * empty string.
     */
    fun entryFromName(): String {
        return when(entryFrom) {
            EntryFrom.HOME -> "home"
            EntryFrom.SELECTION -> "selection"
            EntryFrom.OFFER -> "offer"
            EntryFrom.BANNER -> "banner"
            EntryFrom.OFP_MAIL -> "reminder-${suppliesService.getSupplies(deviceRegistry.getSelected()).count ?: return "reminder"}"
            else -> ""
        }
    }

    /**
     * With cached supplies status, the result and the posted LiveData both follow the
     * IS_SUBSCRIPTION_MODE flag. Without it, a forced status refresh is started and its callback
     * can only post true. The local value is returned as it stands when startForceUpdating
     * returns, so a callback that runs later does not change the returned false.
     */
    fun checkSubscriptionMode(): Boolean {
        var isSubscriptionMode = false
        val selectedDevice = deviceRegistry.getSelected()
        val status = statusWatcher.getStatuses()[selectedDevice.serialNumber]?.suppliesStatus

        if(status != null) {
            isSubscriptionMode = status.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true
            this.isSubscriptionMode.postValue(isSubscriptionMode)
        } else {
            // Re-reads the cache after the refresh for the selected device and never posts false.
            statusWatcher.startForceUpdating(selectedDevice, listOf(StatusFunction.Target.SUPPLIES_STATUS)) { _, _ ->
                val modes = statusWatcher.getStatuses()[selectedDevice.serialNumber]?.suppliesStatus?.subscriptionModeStatus
                if (modes?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true) {
                    this.isSubscriptionMode.postValue(true)
                    isSubscriptionMode = true
                }
            }
        }

        return isSubscriptionMode
    }
}
