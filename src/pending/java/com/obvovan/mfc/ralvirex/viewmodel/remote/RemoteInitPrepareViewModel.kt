/*
 * Runs the remote-service setup flow for the selected device and turns its progress and errors
 * into LiveData for the screen. startSequence picks the first pending request from
 * RemoteSetupService in a fixed order, selects its device and moves initState forward. It then
 * hands off to updateServiceStatus, makeOnline or activateOFP, which do their network work in IO
 * coroutines. Failures reach either chargeError or error through routeError and handleError. Many
 * MediatorLiveData fields, including the companion's step-state builders, recompute button flags,
 * URLs and per-step progress whenever initState, error or deviceLive changes. The init block
 * registers the repository observer and onCleared removes it and cancels all coroutines.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import analytics.AnalyticsLogger
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import bflog.RemoteInitHelper
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.initialization.InitializationApprovalException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.panelCategory
import com.obvovan.mfc.ralvirex.extension.remoteSetupInfo
import com.obvovan.mfc.ralvirex.extension.supportsPushScan
import com.obvovan.mfc.ralvirex.extension.toErrorDetail
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitType
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepository
import com.obvovan.mfc.ralvirex.model.error.ErrorDetail
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo
import com.obvovan.mfc.ralvirex.model.error.FirmwareErrorCode
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.observable.ObservableSource
import com.obvovan.mfc.ralvirex.model.remote.RemoteSetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceType
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.google.android.gms.internal.measurement.m4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import remoteinitlog.RemoteInitLogContext
import remoteinitlog.beginRemoteInit
import remoteinitlog.logApprovalError
import remoteinitlog.logNotificationCompleted
import remoteinitlog.logOfpActivated
import remoteinitlog.logRemoteInitData
import remoteinitlog.logSuppliesPortal
import storage.CountRepository
import storage.PreferenceStore
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so every launch here is tied to this ViewModel's lifetime and is
 * cancelled by onCleared.
 */
class RemoteInitPrepareViewModel : BaseViewModel(), CoroutineScope {
    companion object {
        /**
         * Resolved from Koin on every access rather than cached, so each use gets whatever
         * instance the container holds at that moment.
         */
        private val deviceRepository: DeviceRepository
            get() = GlobalContext.get().get<DeviceRepository>()

        /**
         * Sorts failures into three paths. Communication failures become a retry or cancel dialog
         * on chargeError. Approval failures become a chargeError dialog whose text depends on the
         * approval value and panel type, and they are also logged. Every other exception goes to
         * error. Last, a failed stage event is logged for the current initState, but only the
         * USER_CONFIRMATION stage actually sends anything.
         */
        private fun routeError(m: RemoteInitPrepareViewModel, e: Exception) {
            when (e) {
                is InitializationCommunicationException -> {
                    val context = GlobalContext.get().get<Context>()
                    val errorInfo = m4_2.r(e.toErrorDetail())
                    // The buttons are set on the ErrorInfo after it is built, so the object posted
                    // to chargeError carries both the retry and the cancel label.
                    errorInfo.positiveButton = context.getString(R.string.general_button_retyr)
                    errorInfo.negativeButton = context.getString(R.string.general_button_cancel)
                    m.chargeError.postValue(errorInfo)
                }
                is InitializationApprovalException -> {
                    val context = GlobalContext.get().get<Context>()
                    // e.value picks the strings. 0, 1, 2 and 5 have their own title and message. 3
                    // depends on the panel type. Any other value, such as 4, falls to the generic
                    // approval title and message.
                    val (title, message) = when (e.value) {
                        0 -> Pair(
                            context.getString(R.string.error_as0102_00000000_title),
                            context.getString(R.string.error_as0102_00000000_message),
                        )
                        1 -> Pair(
                            context.getString(R.string.error_as0102_00000001_title),
                            context.getString(R.string.error_as0102_00000001_message),
                        )
                        2 -> Pair(
                            context.getString(R.string.error_as0102_00000002_title),
                            context.getString(R.string.error_as0102_00000002_message),
                        )
                        // Reads panelTypeLive.value, which stays null until the device's panel
                        // category maps to a type. A null or unlisted panel type gives the generic
                        // pair.
                        3 -> when (m.panelTypeLive.value) {
                            PanelType.TP -> Pair(
                                context.getString(R.string.error_as0102_00000003_title),
                                context.getString(R.string.error_as0102_00000003_message_lcd),
                            )
                            PanelType.CUR,
                            PanelType.LINE -> Pair(
                                context.getString(R.string.error_as0102_00000003_title),
                                context.getString(R.string.error_as0102_00000003_message_line),
                            )
                            PanelType.OLD_LED -> Pair(
                                context.getString(R.string.error_as0102_00000003_title),
                                context.getString(R.string.error_as0102_00000003_message_led),
                            )
                            PanelType.LED -> Pair(
                                context.getString(R.string.error_as0102_00000003_title),
                                context.getString(R.string.error_as0102_00000003_message_led2),
                            )
                            PanelType.LED_ESL -> Pair(
                                context.getString(R.string.error_as0102_00000003_title),
                                context.getString(R.string.error_as0102_00000003_message_led3),
                            )
                            else -> Pair(
                                context.getString(R.string.error_as0102_title),
                                context.getString(R.string.error_as0102_message),
                            )
                        }
                        5 -> Pair(
                            context.getString(R.string.error_as0102_00000005_title),
                            context.getString(R.string.error_as0102_00000005_message),
                        )
                        else -> Pair(
                            context.getString(R.string.error_as0102_title),
                            context.getString(R.string.error_as0102_message),
                        )
                    }
                    // No retry button when the approval was refused with value 5
                    val btn = if (e.value == 5) null else context.getString(R.string.general_button_retyr)

                    // The error code is added to the message on its own line in brackets, giving
                    // "message\n[code]". The full detail is passed along too, so observers can
                    // still read the code.
                    m.chargeError.postValue(
                        ErrorInfo(
                            title,
                            "$message\n[${e.toErrorDetail().errorCode}]",
                            btn,
                            context.getString(R.string.general_button_cancel),
                            e.toErrorDetail(),
                        )
                    )

                    // The approval failure is logged only when a device is known. With deviceLive
                    // null, the dialog is still posted but nothing is logged.
                    m.deviceLive.value?.let {
                        GlobalContext.get().get<RemoteInitHelper>().logApprovalError(it, e.toErrorDetail().errorCode)
                    }
                }
                else -> {
                    m.apply {
                        // The session is signed out before the error is posted, so observers
                        // reacting to the error see the signed-out service.
                        if (e is ServiceUnauthorizedException) {
                            remoteService.signOut()
                            error.postValue(m4_2.r(e.toErrorDetail()))
                        } else if (e is DeviceException) {
                            error.postValue(m4_2.r(e.toErrorDetail()))
                        } else {
                            // Any exception that is not a device or service error is wrapped as an
                            // unknown initialization error with a fixed code, keeping the original
                            // as its cause.
                            error.postValue(
                                m4_2.r(InitializationUnknownException("unknown", 285278208, e).toErrorDetail())
                            )
                        }
                    }
                }
            }

            // Reads initState.value, so a state that was posted but not yet applied on the main
            // thread is not the one logged.
            logRemoteInitEvent(
                status = false,
                stage = m.initState.value,
            )
        }

        /**
         * Generates a charge portal service URL for the given model.
         *
         * @param model The [RemoteInitPrepareViewModel] on which the charge portal service URL is generated.
         */
        fun generateChargePortalServiceUrl(model: RemoteInitPrepareViewModel) {
            // Runs for the charge service after setup finishes, started by updateServiceStatus or
            // makeOnline when the portal should open.
            model.logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::generateChargePortalServiceUrl")

            model.apply {
                // Clears the old URL first, so observers see null during the request and only a
                // fresh URL afterwards.
                chargeUrl.postValue(null)

                launch(Dispatchers.IO) {
                    try {
                        val chargePortalUrl = remoteService.generateChargePortalUrl()
                        chargeUrl.postValue(chargePortalUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Sent through routeError, so a communication failure here shows the
                        // chargeError dialog with retry rather than the general error panel.
                        routeError(model, e)
                    }
                }
            }
        }

        /**
         * Maps initState and the current error to the server-connection step. It is hidden only
         * for a null state. It is in progress, or ERROR when an error is set, while
         * LINKING_ACCOUNT. It is DONE from GENERATING_PORTAL through COMPLETED, and PENDING
         * otherwise. For example, LINKING_ACCOUNT with a non-null error gives a visible ERROR
         * step.
         */
        fun buildServerConnectionState(model: RemoteInitPrepareViewModel): RemoteStepState {
            val hasError = model.error.value != null
            return when (model.initState.value) {
                null -> RemoteStepState(
                    visible = false,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.REGISTERING_BOC -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.LINKING_ACCOUNT -> RemoteStepState(
                    visible = true,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.GENERATING_PORTAL,
                RemoteInitState.ACTIVATING_OFP,
                RemoteInitState.REGISTERING_SCAN_TO_APP,
                RemoteInitState.COMPLETED -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.DONE,
                )
                RemoteInitState.UNINITIALIZED -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.CHECKING_LINK_STATE -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.USER_CONFIRMATION -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.PENDING,
                )
            }
        }

        /**
         * Machine registration counts as running in every state up to and including
         * REGISTERING_BOC, so UNINITIALIZED, CHECKING_LINK_STATE and USER_CONFIRMATION all show
         * IN_PROGRESS, or ERROR once error is set. From LINKING_ACCOUNT on it is DONE.
         */
        fun buildMachineRegistrationState(model: RemoteInitPrepareViewModel): RemoteStepState {
            val hasError = model.error.value != null
            return when (model.initState.value) {
                null -> RemoteStepState(
                    visible = false,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.REGISTERING_BOC -> RemoteStepState(
                    visible = true,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.LINKING_ACCOUNT,
                RemoteInitState.GENERATING_PORTAL,
                RemoteInitState.ACTIVATING_OFP,
                RemoteInitState.REGISTERING_SCAN_TO_APP,
                RemoteInitState.COMPLETED -> RemoteStepState(
                    visible = true,
                    status = RemoteStepProgress.DONE,
                )
                RemoteInitState.UNINITIALIZED -> RemoteStepState(
                    visible = true,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.CHECKING_LINK_STATE -> RemoteStepState(
                    visible = true,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.USER_CONFIRMATION -> RemoteStepState(
                    visible = true,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
            }
        }

        /**
         * The print step is shown only for the ACTIVATE_OFP and SETUP_OFP service types. For
         * example, with SETUP_CHARGE it stays hidden in every state. When shown, it is active only
         * during ACTIVATING_OFP.
         */
        fun buildSetupPrintState(model: RemoteInitPrepareViewModel): RemoteStepState {
            val hasError = model.error.value != null
            val serviceTypeOFP = model.serviceType in listOf(SetupServiceType.ACTIVATE_OFP, SetupServiceType.SETUP_OFP)
            return when (model.initState.value) {
                null -> RemoteStepState(
                    visible = false,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.REGISTERING_BOC,
                RemoteInitState.LINKING_ACCOUNT,
                RemoteInitState.GENERATING_PORTAL -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.ACTIVATING_OFP -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.REGISTERING_SCAN_TO_APP,
                RemoteInitState.COMPLETED -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = RemoteStepProgress.DONE,
                )
                RemoteInitState.UNINITIALIZED -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.CHECKING_LINK_STATE -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.USER_CONFIRMATION -> RemoteStepState(
                    visible = serviceTypeOFP,
                    status = RemoteStepProgress.PENDING,
                )
            }
        }

        /**
         * Needs both an OFP service type and a device with push scan. hasPushScan reads as false
         * until its source has posted, so the step stays hidden until then.
         */
        fun buildSetupPushScanState(model: RemoteInitPrepareViewModel): RemoteStepState {
            val hasError = model.error.value != null
            val serviceTypeOFP = model.serviceType in listOf(SetupServiceType.ACTIVATE_OFP, SetupServiceType.SETUP_OFP)
            // A null value, before deviceLive has fed this mediator, is treated as no push scan.
            val hasPushScan = model.hasPushScan.value ?: false

            return when (model.initState.value) {
                null -> RemoteStepState(
                    visible = false,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.REGISTERING_BOC,
                RemoteInitState.LINKING_ACCOUNT,
                RemoteInitState.GENERATING_PORTAL,
                RemoteInitState.ACTIVATING_OFP -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.REGISTERING_SCAN_TO_APP -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = if (hasError) RemoteStepProgress.ERROR else RemoteStepProgress.IN_PROGRESS,
                )
                RemoteInitState.COMPLETED -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = RemoteStepProgress.DONE,
                )
                RemoteInitState.UNINITIALIZED -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.CHECKING_LINK_STATE -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = RemoteStepProgress.PENDING,
                )
                RemoteInitState.USER_CONFIRMATION -> RemoteStepState(
                    visible = serviceTypeOFP && hasPushScan,
                    status = RemoteStepProgress.PENDING,
                )
            }
        }

        /**
         * Builds a code string from "1", the shared init type, the entry point, the
         * physical-authentication step and S or F. For example, a success ends in "S". It is sent
         * under "setup.service.execute" only when the stage is USER_CONFIRMATION. Any other stage
         * does nothing.
         */
        private fun logRemoteInitEvent(
            status: Boolean,
            stage: RemoteInitState?,
        ) {
            when (stage) {
                RemoteInitState.USER_CONFIRMATION -> {
                    val constancy = GlobalContext.get().get<RemoteInitHelper>()
                    val message = StringBuilder()
                        .append("1")
                        .append(RemoteInitLogContext.shared.initType().value)
                        .append(RemoteInitLogContext.shared.entryFrom().value)
                        .append(RemoteInitStep.PHYSICAL_AUTHENTICATION.value)
                        .append(if (status) "S" else "F")
                        .toString()

                    constancy.send(mapOf("setup.service.execute" to message))
                }
                else -> Unit
            }
        }
    }

    /**
     * MainScope uses a supervisor job on the main dispatcher, so a failing launch does not cancel
     * its siblings. Launches here swap in Dispatchers.IO, while cancel() in onCleared stops them
     * all.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    val remoteService = GlobalContext.get().get<RemoteSetupService>()

    /**
     * Passed to the device capability's request at the start of makeOnline.
     */
    private val oid = "1.3.6.1.4.1.2435.2.4.4.1240.1.2.0"

    /**
     * Starts as UNINITIALIZED, so showConnecting is true and the server-connection step is visible
     * as soon as the view observes.
     */
    val initState = MutableLiveData<RemoteInitState>(RemoteInitState.UNINITIALIZED)
    val chargeError = MutableLiveData<ErrorInfo?>(null)
    val error = MutableLiveData<ErrorInfo?>(null)
    /**
     * True only while the current error carries the AS0101_00000000 code. startSequence also posts
     * true directly, and the next change to error overwrites that.
     */
    val needsLogin = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode == FirmwareErrorCode.AS0101_00000000
            )
        }
    }
    /**
     * Filled from the repository at construction. Later changes arrive through onPropertyChanged
     * when the repository reports "current".
     */
    val deviceLive = MutableLiveData<Device?>(deviceRepository.currentDevice())
    val hasPushScan = MediatorLiveData<Boolean>().apply {
        addSource(deviceLive) {
            postValue(
                it?.supportsPushScan() ?: false
            )
        }
    }

    /**
     * Chooses the wired or wireless TCP/IP page in ewsUrl. It is read only when error changes, so
     * setting it alone does not rebuild the URL.
     */
    var useWiredLink = false
    val isLedModel = MediatorLiveData<Boolean>().apply {
        addSource(deviceLive) {
            postValue(it?.panelCategory() == PanelCategory.LED)
        }
    }
    /**
     * Keeps its previous value when the device has no panel category or an unmapped one, because
     * those cases return before posting. LCD maps to CUR, and one-line and two-line panels both
     * map to LINE.
     */
    val panelTypeLive = MediatorLiveData<PanelType>().apply {
        addSource(deviceLive) {
            val category = it?.panelCategory() ?: return@addSource
            val panelType = when (category) {
                PanelCategory.TP -> PanelType.TP
                PanelCategory.LCD -> PanelType.CUR
                PanelCategory.LED -> PanelType.LED
                PanelCategory.ONE_LINE,
                PanelCategory.TWO_LINE -> PanelType.LINE
                else -> return@addSource
            }
            postValue(panelType)
        }
    }
    /**
     * Builds a device web page URL from the error code's string form, and an empty string for any
     * other code. It uses setValue, which is allowed because mediator source callbacks run on the
     * main thread. Without a device, the host part is empty.
     */
    val ewsUrl = MediatorLiveData<String>().apply {
        addSource(error) {
            val address = deviceLive.value?.address() ?: ""
            val url = when (it?.detail?.errorCode?.toString()) {
                "AS0107-00000000" -> "https://${address}/scan/link_scantopc.html"
                "AS0104-00000001",
                "AS0106-00000001" -> "https://${address}/net/net/link_proxy.html"
                "AS0104-00000003",
                "AS0106-00000003" -> "https://${address}${
                if (useWiredLink) {
                    "/net/wired/link_tcpip_detail.html"
                } else {
                    "/net/wireless/link_tcpip_detail.html"
                }
                }"
                else -> ""
            }
            value = url
        }
    }
    /**
     * When set, startSequence skips every pending lookup and goes straight to OFP activation, and
     * activateOfp receives this value.
     */
    var pendingUrl: String? = null
    /**
     * Decides which branch runs once the device is online, and also decides whether the print and
     * push-scan steps are visible. Until startSequence or activateOFP changes it, it is SETUP_OFP.
     */
    var serviceType: SetupServiceType = SetupServiceType.SETUP_OFP
    val portalUrl = MutableLiveData<String?>(null)
    val suppliesUrl = MutableLiveData<String?>(null)
    val chargeUrl = MutableLiveData<String?>(null)

    val ofpActivated = MutableLiveData(false)
    /**
     * Starts true, so the portal view shows loading before generatePortalUrl has run.
     */
    val portalLoading = MutableLiveData(true)
    val setupComplete = MutableLiveData(false)
    val guideShown = MutableLiveData(false)

    /**
     * Each of these button flags asks FirmwareErrorCode whether the current error code wants that
     * button. With no error or no detail they are false.
     */
    val showRetry = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode?.let(FirmwareErrorCode::isShowRetryButton) ?: false
            )
        }
    }

    val showSkip = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode?.let(FirmwareErrorCode::isShowSkipButton) ?: false
            )
        }
    }

    val showScanSwitchSkip = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode?.let(FirmwareErrorCode::isShowScanSwitchSkipButton) ?: false
            )
        }
    }

    val showFinish = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode?.let(FirmwareErrorCode::isShowFinishButton) ?: false
            )
        }
    }

    val showAdminSettings = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(
                it?.detail?.errorCode?.let(FirmwareErrorCode::isShowAdminSettingsButton) ?: false
            )
        }
    }

    /**
     * Shows the portal-site link only for this fixed set of codes and hides it for any other code
     * or no error.
     */
    val showPortalSite = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            val show = when (it?.detail?.errorCode) {
                FirmwareErrorCode.AS0104_00000001,
                FirmwareErrorCode.AS0104_00000003,
                FirmwareErrorCode.AS0104_00000004,
                FirmwareErrorCode.AS0106_00000001,
                FirmwareErrorCode.AS0106_00000003,
                FirmwareErrorCode.AS0202_00000000,
                FirmwareErrorCode.AS0202_00000003,
                FirmwareErrorCode.AS0202_00000004,
                FirmwareErrorCode.AS0202_00000005,
                FirmwareErrorCode.AS0202_00000007 -> true
                else -> false
            }
            postValue(show)
        }
    }

    val showEmailAuthentication = MediatorLiveData<Boolean>().apply {
        addSource(error) {
            postValue(it?.detail?.errorCode == FirmwareErrorCode.AS0101_00000004)
        }
    }

    /**
     * Recomputed from both initState and error, because the builder reads both from the model.
     * Either change gives the same freshly built step state.
     */
    val serverConnectionState = MediatorLiveData<RemoteStepState>().apply {
        addSource(initState) {
            postValue(buildServerConnectionState(this@RemoteInitPrepareViewModel))
        }
        addSource(error) {
            postValue(buildServerConnectionState(this@RemoteInitPrepareViewModel))
        }
    }

    val machineRegistrationState = MediatorLiveData<RemoteStepState>().apply {
        addSource(initState) {
            postValue(buildMachineRegistrationState(this@RemoteInitPrepareViewModel))
        }
        addSource(error) {
            postValue(buildMachineRegistrationState(this@RemoteInitPrepareViewModel))
        }
    }

    val setupPrintState = MediatorLiveData<RemoteStepState>().apply {
        addSource(initState) {
            postValue(buildSetupPrintState(this@RemoteInitPrepareViewModel))
        }
        addSource(error) {
            postValue(buildSetupPrintState(this@RemoteInitPrepareViewModel))
        }
    }

    /**
     * Also listens to hasPushScan, since the device's push-scan support changes this step's
     * visibility.
     */
    val setupPushScanState = MediatorLiveData<RemoteStepState>().apply {
        addSource(initState) {
            postValue(buildSetupPushScanState(this@RemoteInitPrepareViewModel))
        }
        addSource(error) {
            postValue(buildSetupPushScanState(this@RemoteInitPrepareViewModel))
        }
        addSource(hasPushScan) {
            postValue(buildSetupPushScanState(this@RemoteInitPrepareViewModel))
        }
    }

    /**
     * Each of these four flags compares initState to a single state, so at most one of them is
     * true at a time.
     */
    val showConnecting = MediatorLiveData<Boolean>().apply {
        addSource(initState) {
            postValue(
                initState.value == RemoteInitState.UNINITIALIZED
            )
        }
    }
    val showConfirm = MediatorLiveData<Boolean>().apply {
        addSource(initState) {
            postValue(
                initState.value == RemoteInitState.USER_CONFIRMATION
            )
        }
    }
    val showRegistrationProgress = MediatorLiveData<Boolean>().apply {
        addSource(initState) {
            postValue(
                initState.value == RemoteInitState.REGISTERING_BOC
            )
        }
    }
    val showCompleted = MediatorLiveData<Boolean>().apply {
        addSource(initState) {
            postValue(
                initState.value == RemoteInitState.COMPLETED
            )
        }
    }

    /**
     * Starts listening to the repository so device changes reach onPropertyChanged. onCleared
     * removes that listener.
     */
    init {
        deviceRepository.addObserver(disposable)
        // Logs a success event for each state initState takes. Through logRemoteInitEvent, only
        // USER_CONFIRMATION sends anything.
        initState.observeForever {
            logRemoteInitEvent(
                status = true,
                stage = it,
            )
        }
        // Keeps the EWS URL source active
        ewsUrl.observeForever { }
        // Resets the setup service at construction, before startSequence queries it for pending
        // devices.
        remoteService.reset()
    }

    /**
     * Only the "current" property reloads deviceLive. It uses postValue because the notification
     * may arrive off the main thread. Every other property goes to the base class.
     */
    override fun onPropertyChanged(sender: ObservableSource<Any, String>, propertyId: String?) {
        when (propertyId) {
            "current" -> deviceLive.postValue(deviceRepository.currentDevice())
            else -> super.onPropertyChanged(sender, propertyId)
        }
    }

    /**
     * Starts the whole sequence.
     */
    fun startSequence() {
        // Checks, in order: pendingUrl, then pending SETUP_CHARGE, SETUP_OFP, ACTIVATE_OFP,
        // SETUP_SUPPLY, GUIDE_CHARGE, GUIDE_OFP, GUIDE_SUPPLY, NOTIFICATION and FIRMWARE_CHECK
        // devices, then a signed-in user with a supported current device. The first match wins and
        // returns. The route numbers in the logs do not follow this order.
        val logger = logger

        pendingUrl?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 2")
            serviceType = SetupServiceType.ACTIVATE_OFP
            initState.postValue(RemoteInitState.ACTIVATING_OFP)
            GlobalContext.get().get<RemoteInitHelper>().beginRemoteInit(RemoteInitType.OFP, EntryFrom.OFP_MAIL)
            activateOFP()
            return
        }

        // s is reused for each lookup, so serviceType is set to exactly the type whose pending
        // device was found.
        var s = SetupServiceType.SETUP_CHARGE
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 10")
            serviceType = s
            // The charge service needs a signed-in user. Without one, the device is still selected
            // and needsLogin is raised, but initState stays unchanged and no status request
            // starts.
            if (remoteService.isSignedIn()) {
                initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
                deviceRepository.select(it)
                updateServiceStatus()
                return
            }
            needsLogin.postValue(true)
            deviceRepository.select(it)
            return
        }

        s = SetupServiceType.SETUP_OFP
        remoteService.pendingDevice(SetupServiceType.SETUP_OFP)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 3")
            serviceType = s
            // Unlike the charge, supply and notification routes, this route does not check sign-in
            // before requesting the service status.
            initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
            deviceRepository.select(it)
            updateServiceStatus()
            return
        }

        s = SetupServiceType.ACTIVATE_OFP
        remoteService.pendingDevice(SetupServiceType.ACTIVATE_OFP)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 4")
            serviceType = s
            initState.postValue(RemoteInitState.ACTIVATING_OFP)
            deviceRepository.select(it)
            activateOFP()
            return
        }

        s = SetupServiceType.SETUP_SUPPLY
        remoteService.pendingDevice(SetupServiceType.SETUP_SUPPLY)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 5")
            serviceType = s
            if (remoteService.isSignedIn()) {
                initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
                deviceRepository.select(it)
                updateServiceStatus()
                return
            }
            needsLogin.postValue(true)
            deviceRepository.select(it)
            return
        }

        s = SetupServiceType.GUIDE_CHARGE
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 11")
            serviceType = s
            // Guide routes make no service call. They only select the device and raise guideShown.
            deviceRepository.select(it)
            guideShown.postValue(true)
            return
        }

        s = SetupServiceType.GUIDE_OFP
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 6")
            serviceType = s
            deviceRepository.select(it)
            guideShown.postValue(true)
            return
        }

        s = SetupServiceType.GUIDE_SUPPLY
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 7")
            serviceType = s
            deviceRepository.select(it)
            guideShown.postValue(true)
            return
        }

        s = SetupServiceType.NOTIFICATION
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 9")
            serviceType = s
            if (remoteService.isSignedIn()) {
                initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
                deviceRepository.select(it)
                updateServiceStatus()
                return
            }
            needsLogin.postValue(true)
            deviceRepository.select(it)
            return
        }

        s = SetupServiceType.FIRMWARE_CHECK
        remoteService.pendingDevice(s)?.also {
            logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 8")
            serviceType = s
            deviceRepository.select(it)
            guideShown.postValue(true)
            return
        }

        // No pending request: continue only for a signed-in user with a supported device
        if (remoteService.isSignedIn()) {
            // With no pending request, this continues only when a device is selected and its setup
            // info reports support. Otherwise only the "route unknown" log line runs.
            deviceLive.value?.also {
                if (it.remoteSetupInfo().isSupported()) {
                    logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route 1")
                    initState.postValue(RemoteInitState.CHECKING_LINK_STATE)
                    updateServiceStatus()
                    return
                }
            }
        }
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::startSequence route unknown")
    }

    /**
     * Refreshes the service status and continues the setup for the current service type.
     */
    fun updateServiceStatus() {
        // Refreshes the status and, if the device is offline, hands over to makeOnline without
        // reset. When it is online, it branches on serviceType. SETUP_OFP switches to activation.
        // NOTIFICATION finishes and completes. SETUP_CHARGE finishes and may open the charge
        // portal. Any other type finishes and may open the supplies portal.
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::updateServiceStatus")

        launch(Dispatchers.IO) {
            try {
                remoteService.updateStatus()

                val isLogin = remoteService.isOnline()

                if (!isLogin) {
                    makeOnline(retryFlag = false)
                } else {
                    if (serviceType == SetupServiceType.SETUP_OFP) {
                        // The service is told about the new type before activateOFP, which sets
                        // serviceType and initState itself.
                        remoteService.changeServiceType(SetupServiceType.ACTIVATE_OFP)
                        activateOFP()
                        return@launch
                    }

                    if (serviceType == SetupServiceType.NOTIFICATION) {
                        remoteService.finish()

                        setupComplete.postValue(true)
                        GlobalContext.get().get<RemoteInitHelper>().logNotificationCompleted(true)
                        GlobalContext.get().get<AnalyticsLogger>().logEvent("complete_notification", null)
                        return@launch
                    }

                    if (serviceType == SetupServiceType.SETUP_CHARGE) {
                        remoteService.finish()
                        // The key is made per serial number, with an empty serial when no device
                        // is selected. A missing value counts as true, and the key is removed
                        // after reading, so the choice applies to one setup only. For example, a
                        // stored false completes setup without opening the portal.
                        val key = "charge_service.open_portal_after_setting.${deviceLive.value?.serialNumber.orEmpty()}"
                        val openPortalFlag: Boolean =
                            GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) ?: true
                        GlobalContext.get().get<PreferenceStore>().remove(key)

                        if (openPortalFlag) {
                            generateChargePortalServiceUrl(this@RemoteInitPrepareViewModel)
                        } else {
                            setupComplete.postValue(true)
                        }
                        return@launch
                    }

                    // Reached by every other service type, such as SETUP_SUPPLY.
                    remoteService.finish()
                    val key = "supplies_service.open_portal_after_setting.${deviceLive.value?.serialNumber.orEmpty()}"
                    val openPortalFlag: Boolean =
                        GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) ?: true
                    GlobalContext.get().get<PreferenceStore>().remove(key)

                    if (openPortalFlag) {
                        generateSuppliesPortalServiceUrl()
                    } else {
                        setupComplete.postValue(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                routeError(this@RemoteInitPrepareViewModel, e)
            }
        }
    }

    /**
     * Activates OFP via the remote setup service.
     */
    fun activateOFP() {
        // Sets initState and serviceType itself, so callers that already did so are harmless.
        // Failures, both thrown and reported through the callback, go to handleError and land on
        // error, not chargeError, and no failure stage event is logged.
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::activateOFP")

        initState.postValue(RemoteInitState.ACTIVATING_OFP)
        serviceType = SetupServiceType.ACTIVATE_OFP
        GlobalContext.get().get<RemoteInitHelper>().logRemoteInitData(RemoteInitDataType.BEGIN_OFP)

        launch(Dispatchers.IO) {
            try {
                // pendingUrl may be null here, for any route other than the mail entry.
                remoteService.activateOfp(
                    pendingUrl,
                    ::handleError,
                )
                // Marked activated before finish is called. If finish throws, ofpActivated is
                // already true and the error is posted too.
                ofpActivated.postValue(true)
                remoteService.finish()

                GlobalContext.get().get<RemoteInitHelper>().logOfpActivated()
                GlobalContext.get().get<AnalyticsLogger>().logEvent("machine_activation_complete_CA", null)
            } catch (e: Exception) {
                e.printStackTrace()
                handleError(e)
            }
        }
    }

    /**
     * Generates a portal URL
     */
    fun generatePortalUrl() {
        // Clears any old URL, then requests a new one. The finally block turns loading off on both
        // success and failure.
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::generatePortalUrl")

        // portalLoading is cleared once the URL request returns or fails.
        portalLoading.postValue(true)
        portalUrl.postValue(null)

        launch(Dispatchers.IO) {
            try {
                portalUrl.postValue(remoteService.generatePortalUrl())
            } catch (e: Exception) {
                e.printStackTrace()
                routeError(this@RemoteInitPrepareViewModel, e)
            } finally {
                portalLoading.postValue(false)
            }
        }
    }

    /**
     * Generates a supplies portal service URL.
     */
    fun generateSuppliesPortalServiceUrl() {
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::generateSuppliesPortalServiceUrl")

        suppliesUrl.postValue(null)

        launch(Dispatchers.IO) {
            try {
                // Maps the entry point to the tag the supplies portal receives. Any entry not
                // listed sends an empty string.
                val entry = when (RemoteInitLogContext.shared.entryFrom()) {
                    EntryFrom.HOME -> "home"
                    EntryFrom.SELECTION -> "selection"
                    EntryFrom.OFFER -> "offer"
                    EntryFrom.BANNER -> "banner"
                    else -> ""
                }

                suppliesUrl.postValue(remoteService.generateSuppliesPortalUrl(entry))
                GlobalContext.get().get<RemoteInitHelper>().logSuppliesPortal(false)
                GlobalContext.get().get<AnalyticsLogger>().logEvent("machine_activation_complete", null)
            } catch (e: Exception) {
                e.printStackTrace()
                routeError(this@RemoteInitPrepareViewModel, e)
            }
        }
    }

    /**
     * Returns true if the thank-you screen has not been counted yet for the current device.
     *
     * @return `true` if the thank-you screen should be shown, `false` otherwise.
     */
    fun shouldShowThankYou(): Boolean {
        // False when no device is selected. Otherwise the result is the inverse of isCounted. For
        // example, a device not yet counted for THANK_YOU gives true, and a counted one gives
        // false.
        return deviceLive.value
            ?.let { GlobalContext.get().get<CountRepository>().isCounted(it, CountType.THANK_YOU) }
            ?.let { (it == false) }
            ?: false
    }

    /**
     * Publishes the given exception as the current error.
     */
    fun handleError(e: Exception) {
        // Posts only to error, never to chargeError. A RalviRexException is used as its own
        // ErrorDetail. Other exceptions are wrapped with a fixed code that differs from
        // routeError's, so the two unknown-error paths can be told apart.
        when (e) {
            is DeviceException -> error.postValue(m4_2.r(e.toErrorDetail()))
            is RalviRexException -> error.postValue(m4_2.r(e as ErrorDetail))
            else -> error.postValue(
                m4_2.r(InitializationUnknownException("unknown", 285343744, e).toErrorDetail())
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Undoes the addObserver call made in init. cancel() then stops any IO coroutine still
        // running.
        deviceRepository.removeObserver(disposable)
        cancel()
    }

    /**
     * Retries to make the device online.
     */
    fun makeOnline(retryFlag: Boolean) {
        // First sends the device capability request, then optionally resets and brings the service
        // online, then follows the same serviceType branches as updateServiceStatus. Errors thrown
        // here go to routeError, while errors reported through the callbacks go to handleError.
        logger.log(LogLevel.DEBUG, "RemoteInitPrepareViewModel::makeOnline")

        launch(Dispatchers.IO) {
            try {
                deviceLive.value?.run {
                    // Skipped when there is no device or it has no capability object. The flow
                    // then continues straight to the service calls.
                    capability?.request(
                        arrayOf(oid),
                        null,
                        ::handleError,
                    )
                }

                /**
                 * Retry make online
                 */
                if (retryFlag) {
                    // Only an explicit retry resets the service. updateServiceStatus calls this
                    // with retryFlag false.
                    remoteService.reset()
                }

                remoteService.makeOnline(::handleError)

                if (serviceType == SetupServiceType.SETUP_OFP) {
                    remoteService.changeServiceType(SetupServiceType.ACTIVATE_OFP)
                    // Updated here as well as inside activateOFP, so the field is already
                    // ACTIVATE_OFP before that call posts its state.
                    serviceType = SetupServiceType.ACTIVATE_OFP
                    activateOFP()
                    return@launch
                }
                if (serviceType == SetupServiceType.NOTIFICATION) {
                    remoteService.finish()

                    setupComplete.postValue(true)
                    GlobalContext.get().get<RemoteInitHelper>().logNotificationCompleted(true)
                    GlobalContext.get().get<AnalyticsLogger>().logEvent("complete_notification", null)
                    return@launch
                }

                if (serviceType == SetupServiceType.SETUP_CHARGE) {
                    remoteService.finish()
                    val key = "charge_service.open_portal_after_setting.${deviceLive.value?.serialNumber.orEmpty()}"
                    val openPortalFlag: Boolean =
                        GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) ?: true
                    GlobalContext.get().get<PreferenceStore>().remove(key)

                    if (openPortalFlag) {
                        generateChargePortalServiceUrl(this@RemoteInitPrepareViewModel)
                    } else {
                        setupComplete.postValue(true)
                    }
                    return@launch
                }

                // As in updateServiceStatus, every type not handled above, such as SETUP_SUPPLY,
                // ends here and uses the supplies portal preference.
                remoteService.finish()
                val key = "supplies_service.open_portal_after_setting.${deviceLive.value?.serialNumber.orEmpty()}"
                val openPortalFlag: Boolean =
                    GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) ?: true
                GlobalContext.get().get<PreferenceStore>().remove(key)

                if (openPortalFlag) {
                    generateSuppliesPortalServiceUrl()
                } else {
                    setupComplete.postValue(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                routeError(this@RemoteInitPrepareViewModel, e)
            }
        }
    }
}
