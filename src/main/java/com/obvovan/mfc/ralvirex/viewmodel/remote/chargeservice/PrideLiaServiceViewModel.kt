/*
 * Drives the charge-service setup screen: it resolves its services from the Koin global context
 * and exposes LiveData for busy flags, the portal URL, status URL and error dialogs. initialize
 * picks the entry route, logs the setup start, then refreshes the service status on a background
 * coroutine and hands the result to CallbackDispatcher. generatePortalUrl, loadUrls and
 * updateStatusMessage post URLs built from the current entry name, and validateForceUpdate gates
 * an action behind a version check. Work runs on Dispatchers.IO under one SupervisorJob, so
 * LiveData is written with postValue.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice

import app.analytics.RemoteInitLog
import app.di.CallbackDispatcher
import app.analytics.SetupServiceListener
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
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
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.logging2.SettingsListener
import app.support.resolveService
import app.utils.CommonUtils.Companion.hasAlternativeFields
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class PrideLiaServiceViewModel : BaseViewModel(), CoroutineScope {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the other running coroutines;
     * onCleared cancels it.
     */
    private val job = SupervisorJob()

    /**
     * Every launch here runs on IO unless it names another dispatcher, so UI state must be posted,
     * not set directly.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    override fun onCleared() {
        // Cancelling first stops in-flight status and URL work once the screen is gone.
        job.cancel()
        super.onCleared()
    }

    /**
     * Property initializers run in declaration order before the init block below, so these
     * services must stay declared above it because init reads chargeService and setupStatus.
     */
    val chargeService: RemoteInitializeService = GlobalContext.get().get()
    val setupStatus: SetupService = GlobalContext.get().get()
    private val setupLogger: SetupServiceListener = GlobalContext.get().get()
    /**
     * Stays SELECTION until initialize reassigns it, so the returnUrl built in init always uses
     * the "selection" entry name.
     */
    var entryFrom: EntryFrom = EntryFrom.SELECTION
    val userPreferences: DeviceCountTracker = GlobalContext.get().get()
    val deviceStore: DeviceRegistry = GlobalContext.get().get()

    /**
     * Written by both generatePortalUrl and loadUrls; whichever posts last is what observers see.
     */
    val portalUrl = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>(false)
    val isChecking = MutableLiveData<Boolean>(false)
    val isGeneratingUrl = MutableLiveData<Boolean>(false)
    val isForceUpdating = MutableLiveData<Boolean>(false)

    // True while any of the loading states above is set
    val combinedBusy = MediatorLiveData<Boolean>()

    /**
     * Null means no dialog; reportError and the FAILED version check post here.
     */
    val errorDialog = MutableLiveData<ErrorDialogInfo?>(null)
    /**
     * Receives the service type's raw value when the forced-update check returns INVALID.
     */
    val invalidServiceType = MutableLiveData<String?>()

    val isReady = MutableLiveData<Boolean>()
    val statusMessage = MutableLiveData<String>()
    val isUnavailable = MutableLiveData<Boolean>(false)
    var isSetupInProgress: Boolean = false
    val deviceState = MutableLiveData<DeviceStateForService?>(null)
    /** Set from the screen's start-flow and open-portal extras. */
    var isAutoStart: Boolean = false
    var isNeedToOpenPortal: Boolean = true
    var fromOffer: Boolean = false
    var fromBanner: Boolean = false
    /**
     * Assigned in init and rebuilt in initialize after entryFrom may have changed.
     */
    var returnUrl: String
    /**
     * Fixed at construction as the negation of chargeService.isRegistering; later registration
     * changes do not update it.
     */
    val tokenAbsent: Boolean
    var offerId: String = ""
    /**
     * False both when serverConfig is null and when it reports no online function; only an
     * explicit true gives true.
     */
    val isChargeActive: Boolean
    val isTrialEligible: Boolean

    /**
     * While null, elapsedSeconds reports 0.
     */
    var startDate: Date? = null

    init {
        // Each of the four sources recomputes the OR of all flags, with null read as false.
        // Example: isLoading true, others false gives true; once isLoading drops to false and
        // nothing else is set it gives false. A MediatorLiveData only follows its sources while it
        // has an active observer.
        combinedBusy.addSource(isLoading) { val isMainLoading = isLoading.value ?: false
            val isCheckingStatus = isChecking.value ?: false
            val isGeneratingPortalUrl = isGeneratingUrl.value ?: false
            val isUpdatingFirmware = isForceUpdating.value ?: false
            combinedBusy.value = isMainLoading || isCheckingStatus || isGeneratingPortalUrl || isUpdatingFirmware }
        combinedBusy.addSource(isChecking) {val isMainLoading = isLoading.value ?: false
            val isCheckingStatus = isChecking.value ?: false
            val isGeneratingPortalUrl = isGeneratingUrl.value ?: false
            val isUpdatingFirmware = isForceUpdating.value ?: false
            combinedBusy.value = isMainLoading || isCheckingStatus || isGeneratingPortalUrl || isUpdatingFirmware }
        combinedBusy.addSource(isGeneratingUrl) {val isMainLoading = isLoading.value ?: false
            val isCheckingStatus = isChecking.value ?: false
            val isGeneratingPortalUrl = isGeneratingUrl.value ?: false
            val isUpdatingFirmware = isForceUpdating.value ?: false
            combinedBusy.value = isMainLoading || isCheckingStatus || isGeneratingPortalUrl || isUpdatingFirmware }
        combinedBusy.addSource(isForceUpdating) {val isMainLoading = isLoading.value ?: false
            val isCheckingStatus = isChecking.value ?: false
            val isGeneratingPortalUrl = isGeneratingUrl.value ?: false
            val isUpdatingFirmware = isForceUpdating.value ?: false
            combinedBusy.value = isMainLoading || isCheckingStatus || isGeneratingPortalUrl || isUpdatingFirmware }

        returnUrl = chargeService.getLoginUrl(getEntryName())
        tokenAbsent = !chargeService.isRegistering
        isChargeActive = GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction().serverConfig?.hasOnlineFunction == true
        isTrialEligible = GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction().serverConfig?.hasAlternativeFields() == true
        // Runs only when the service is enabled: a CHARGE/GUIDE info is published and the same
        // instance is removed right after.
        if (chargeService.isEnabled) {
            val info = SetupServiceInfo(
                SetupServicePhase.CHARGE,
                SetupServiceStatus.GUIDE
            )
            setupStatus.publishInfo(info)
            setupStatus.removeInfo(info)
        }
    }

    // True while any operation is running
    fun isAnyBusy(): Boolean {
        // Reads the flags' current values directly, so unlike combinedBusy it needs no observer; a
        // flag that was posted but not yet dispatched still reads its old value.
        return isLoading.value == true ||
                isChecking.value == true ||
                isGeneratingUrl.value == true ||
                isForceUpdating.value == true
    }

    /**
     * Starts the charge service setup: logs the entry route and token state,
     * then refreshes the charge service status in the background.
     */
    fun initialize() {
        // Priority is offer, then banner, then enabled service, then home. Example: fromOffer and
        // fromBanner both true gives OFFER. Callers must set fromOffer, fromBanner and offerId
        // before calling initialize.
        entryFrom = if (fromOffer) {
            EntryFrom.OFFER
        } else if (fromBanner) {
            EntryFrom.BANNER
        } else if (chargeService.isEnabled) {
            EntryFrom.SELECTION
        } else {
            EntryFrom.HOME
        }

        // A registering service logs the token as EXIST_UNKNOWN; otherwise it logs NOT_EXIST.
        val tokenStatus = if (chargeService.isRegistering) SetupServiceTokenStatus.EXIST_UNKNOWN else SetupServiceTokenStatus.NOT_EXIST
        setupLogger.logServiceSetup(
            SetupServiceName.CHARGE_SERVICE,
            SetupServiceRoute.fromValue(entryFrom.value),
            SetupServiceBenefit.SINGLE_BENEFIT
        )
        setupLogger.onTokenStatus(tokenStatus)
        RemoteInitLog.logStart(GlobalContext.get().get<SettingsListener>(), RemoteInitType.OFP, entryFrom)

        // Stores offerId as it stands, which is empty when no offer was set.
        GlobalContext.get().get<PreferenceStore>().putString("BenefitUtmCodesUtil.sequence.offer.id", offerId)

        // Rebuilt because entryFrom was just recomputed and the login URL embeds its entry name.
        returnUrl = chargeService.getLoginUrl(getEntryName())

        // On success the route is re-derived without the HOME case. Example: disabled service with
        // no offer or banner starts as HOME and becomes SELECTION after a successful refresh. On
        // failure entryFrom is left unchanged.
        val callback = { success: Boolean ->
            if (success) {
                entryFrom = when {
                    fromOffer -> EntryFrom.OFFER
                    fromBanner -> EntryFrom.BANNER
                    else -> EntryFrom.SELECTION
                }
            }
            // The screen's load step (setup flow, show count, portal or page) follows the refresh.
            CallbackDispatcher(this, 23)(success)
        }

        // Posted before launching so the busy state covers the whole refresh; the finally block
        // clears it on every path.
        isLoading.postValue(true)
        launch {
            try {
                // isSubscribed is read only after this refresh returns, so the callback sees the
                // updated subscription state.
                chargeService.updateServiceStatus(false)
                tracker.debug("PrideLiaServiceViewModel::initialize.chargeServiceReady=${chargeService.isSubscribed}", null)
                val chargeServiceReady = chargeService.isSubscribed
                callback(chargeServiceReady)
            } catch (e: ServiceUnauthorizedException) {
                callback(false)
            } catch (e: Exception) {
                reportError(e)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * completion runs only on VALID, on the IO coroutine. INVALID posts the raw type and FAILED
     * posts a localized error dialog built from resources on the application Context.
     */
    fun validateForceUpdate(serviceType: VersionUtil.ServiceType, completion: (() -> Unit)?) {
        isForceUpdating.postValue(true)
        launch(Dispatchers.IO) {
            val result = VersionUtil.checkForceUpdate(serviceType)
            when (result) {
                VersionUtil.VersionCheckResult.VALID -> completion?.invoke()
                VersionUtil.VersionCheckResult.INVALID -> invalidServiceType.postValue(serviceType.raw)
                VersionUtil.VersionCheckResult.FAILED -> {
                    val ctx = GlobalContext.get().get<Context>()
                    errorDialog.postValue(
                        ErrorDialogInfo(
                            ctx.getString(R.string.dialog_alert_all_settings_need_error_title),
                            ctx.getString(R.string.dialog_alert_all_settings_need_error_message),
                            ctx.getString(R.string.alert_btn_cancel_ae)
                        )
                    )
                }
            }
            // Cleared only after one of the three results has been handled.
            isForceUpdating.postValue(false)
        }
    }

    /**
     * The URL flag is posted inside the coroutine, so it is raised slightly after the call
     * returns.
     */
    fun generatePortalUrl() {
        launch {
            isGeneratingUrl.postValue(true)
            try {
                // The log flush, step log and status clear below run only after a URL has been
                // posted; if getMessage throws, the error is reported and the flag is reset.
                val url = chargeService.getMessageUrl(getEntryName())
                portalUrl.postValue(url)
                RemoteInitLog.flush(GlobalContext.get().get<SettingsListener>(), true)
                logSetupStep(
                    SetupServiceStep.OPEN_DASHBOARD,
                    SetupServiceResultType.PASS,
                    SetupLogOutput.FORCE
                )
                setupStatus.clear()
            } catch (e: Exception) {
                reportError(e)
            } finally {
                isGeneratingUrl.postValue(false)
            }
        }
    }

    /**
     * Builds the selected device's status URL from the app version, entry name and benefit UTM
     * parameters, and posts it as statusMessage.
     */
    fun updateStatusMessage() {
        val url = GlobalContext.get().get<DeviceRegistry>().selected.getRemoteFunction().buildStatusUrl(
            GlobalContext.get().get<VersionInfo>().version,
            getEntryName(),
            UtmUtil.buildBenefitUtmParams()
        )
        statusMessage.postValue(url)
    }

    /** The charge service's page (the device capability's menu page) for the web view. */
    fun loadUrls() {
        // Shares portalUrl with generatePortalUrl but builds the URL locally from the selected
        // device, without a service request.
        portalUrl.postValue(deviceStore.selected.getRemoteFunction().buildMenuUrl(GlobalContext.get().get<VersionInfo>().version, getEntryName(), UtmUtil.buildBenefitUtmParams()))
    }

    /**
     * Any EntryFrom value not listed yields an empty name, which then flows into every URL built
     * here.
     */
    fun getEntryName(): String = when(entryFrom) {
        EntryFrom.HOME      -> "home"
        EntryFrom.SELECTION -> "selection"
        EntryFrom.OFFER     -> "offer"
        EntryFrom.BANNER    -> "banner"
        else                -> ""
    }

    /**
     * Both SDK exception types are converted through toRalviRexException and resolveService into a
     * dialog. Any other exception becomes a generic dialog whose message is the exception's
     * toString.
     */
    private fun reportError(e: Exception) {
        this.errorDialog.postValue(when (e) {
            is InitializationCommunicationException, is DeviceException -> (e as DeviceException).toRalviRexException().resolveService()
            else -> ErrorDialogInfo("unknown error", e.toString(), null, null, null)
        })
    }

    /**
     * Whole seconds since startDate, truncated by integer division. Example: a start 2,500 ms ago
     * gives 2. A null start or any exception gives 0.
     */
    override fun elapsedSeconds():Int{
        return try {
            val start = startDate
            when {
                start != null -> (Date().time - start.time) / 1000
                else -> 0
            }.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Clearing first means the CHECK_SERVICE/NONE info is published onto an emptied setup status.
     */
    fun resetCheckService() {
        setupStatus.clear()
        setupStatus.publishInfo(SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE))
    }

    /**
     * Only BUSY and OFFLINE are logged; every other state is ignored. The retry and need handlers
     * below follow the same pattern with their own event types.
     */
    fun handleCancelError(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY)
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE)
            else -> {}
        }
    }
    fun handleRetryError(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_BUSY)
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE)
            else -> {}
        }
    }
    fun handleNeedError(state: DeviceStateForService) {
        when(state) {
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_BUSY)
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(GlobalContext.get().get<SettingsListener>(), RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE)
            else -> {}
        }
    }

    /**
     * The firmware flag is true only for START_REGISTRATION, and only when the special firmware
     * update step was already logged as PASS.
     */
    fun logExitStep(
        step: SetupServiceStep,
        output: SetupLogOutput
    ) {
        val isFirmwareUpdateRequired = step == SetupServiceStep.START_REGISTRATION &&
                setupLogger.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS
        setupLogger.logStep(step, SetupServiceResultType.EXIT, output, isFirmwareUpdateRequired)
    }

    /**
     * The firmware flag is always passed as false here. Output defaults to UNSPECIFIED, while
     * generatePortalUrl passes FORCE.
     */
    fun logSetupStep(
        step: SetupServiceStep,
        result: SetupServiceResultType,
        output: SetupLogOutput = SetupLogOutput.UNSPECIFIED
    ) {
        setupLogger.logStep(
            step,
            result,
            output,
            false
        )
    }
}
