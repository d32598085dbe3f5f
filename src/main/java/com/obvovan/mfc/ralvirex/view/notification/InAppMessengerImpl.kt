/*
 * Queues in-app notification messages and shows them one at a time on the current foreground
 * activity, either as a banner fragment or as a full-screen message activity. Messages enter the
 * queue through updateMessage, which is fed by the controller's history at construction and by ADD
 * events on the "unrevealedMessages" list. showMessages drains the queue under removeMutex, and
 * showMutex guards the queue itself. setState records each screen transition and then either runs
 * the action of a message set by addMessage (doAction) or starts a drain. doAction maps a
 * message's action to a URL, a service screen or a basket screen for the device named by
 * message.target, and onStateChanged tracks process resume and pause for isEnabled.
 */
package com.obvovan.mfc.ralvirex.view.notification

import app.ui.observe.DeviceEvent
import app.ui.observe.ListChangeListener
import app.utils.CommonUtils.Companion.copyMessage
import app.utils.CommonUtils.Companion.isMessageActive
import androidx.appcompat.app.AppCompatActivity
import logging.Logger

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.findDeviceBySerial
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.DisplayType
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageTemplateFiller
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.EnrolledService
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import com.obvovan.mfc.ralvirex.util.UtmUtil
import com.obvovan.mfc.ralvirex.view.control.InAppMessageFragment
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.view.remote.bplusservice.DashboardActivity
import com.obvovan.mfc.ralvirex.view.remote.ServiceSetupActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupNoSupportHelpActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelActivity
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
import com.obvovan.mfc.ralvirex.view.remote.LinkToServiceSiteActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteScanSettingActivity
import com.obvovan.mfc.ralvirex.view.remote.RemoteLoginActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RegionUtil
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import com.obvovan.mfc.ralvirex.extension.isSupplyOrderEnabled
import com.obvovan.mfc.ralvirex.extension.isSupplyReorderEnabled
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceManualSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceP2pSearchActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSearchActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.home.BasketInActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.SendTimeActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import com.google.gson.Gson
import app.utils.CommonUtils.Companion.hasAlternativeFields

import java.lang.ref.WeakReference
import java.util.ArrayDeque

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.context.GlobalContext

class InAppMessengerImpl : NotificationStore, CoroutineScope, ListChangeListener, LifecycleObserver, LifecycleEventObserver {
    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent
     * job: a failing coroutine does not cancel the others, and there is no single job that cancels
     * them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * Resolved from Koin when the instance is built, so Koin must already be started; the init
     * block below depends on this in the same way.
     */
    private val logger: Logger = GlobalContext.get().get<Logger>()
    /**
     * FIFO of messages waiting to be shown. ArrayDeque is not thread-safe, so every access goes
     * through showMutex. A message is only peeked while it is displayed and is removed afterwards,
     * so a drain that stops early leaves it queued.
     */
    private val messageQueue = ArrayDeque<Message>()
    /**
     * Held only around single queue operations, never across a display, so updateMessage and list
     * removals are not blocked by a running drain.
     */
    private val showMutex = Mutex()
    /**
     * Serialises showMessages runs. Because the delay happens inside this lock, launches made in
     * quick succession drain one after another and never at the same time.
     */
    private val removeMutex = Mutex()

    /**
     * Set by setState from the old currentLayoutName. canShowMessages reads it to block showing
     * right after the full-screen message screen.
     */
    private var previousLayoutName: String? = null
    private var currentLayoutName: String? = null
    /**
     * Held weakly so this long-lived object does not keep a finished activity alive. A cleared
     * reference makes isEnabled false and makes doAction and showMessages return.
     */
    private var currentLayout: WeakReference<AppCompatActivity>? = null
    /**
     * Written by addMessage and consumed, at most once, by the next setState that is not for a
     * home screen.
     */
    private var pendingMessage: Message? = null

    /**
     * These activities do not show in-app message
     */
    private val suppressedActivityNames: Array<String> = arrayOf(
        PrintPreviewActivity::class.java.name,
        PrintSettingsActivity::class.java.name,
        PrintPageRangeActivity::class.java.name,
        ScanActivity::class.java.name,
        CopyActivity::class.java.name,
        NfcMainActivity::class.java.name,
        NfcFileSelectActivity::class.java.name,
        NfcPrintPreviewActivity::class.java.name,
        EditActivity::class.java.name,
        DeviceMaintenanceActivity::class.java.name,
        PrintHeadCheckActivity::class.java.name,
        HeadCleaningActivity::class.java.name,
        DeviceSearchActivity::class.java.name,
        DeviceP2pSearchActivity::class.java.name,
        DeviceManualSearchActivity::class.java.name,
        CompleteSetupActivity::class.java.name,
        ChangePasswordActivity::class.java.name,
        SendTimeActivity::class.java.name,
        ShowAppQsgActivity::class.java.name,
        SetupNoSupportHelpActivity::class.java.name,
        SelectSetupModelActivity::class.java.name,
        StartSetupModeActivity::class.java.name,
        ConnectSetupApActivity::class.java.name,
        InputPasswordActivity::class.java.name,
        SelectApActivity::class.java.name,
        InputApActivity::class.java.name,
        SetupDeviceActivity::class.java.name,
        SetupResultActivity::class.java.name,
        SetupHelpActivity::class.java.name,
        FullScreenMessageActivity::class.java.name,
        ExplainNotificationActivity::class.java.name,
        ServiceSetupActivity::class.java.name,
        ServicePrepareActivity::class.java.name,
        RemoteScanSettingActivity::class.java.name,
        RemoteSettingActivity::class.java.name,
        RemoteGuidanceActivity::class.java.name,
        RemoteLoginActivity::class.java.name,
        BenefitOfSuppliesServiceActivity::class.java.name,
        PrideLiaServiceActivity::class.java.name,
        RemoteNotificationActivity::class.java.name,
        LinkToServiceSiteActivity::class.java.name,
        DashboardActivity::class.java.name,
        OnBoardingActivity::class.java.name,
        EntryActivity::class.java.name,
    )

    /**
     * Transitions to these activities are ignored
     */
    private val homeActivityNames: Array<String> = arrayOf(
        MainActivity::class.java.name,
    )

    /**
     * Each showMessages run waits this long before checking the screen. A transition that arrives
     * during the wait is caught by the canShowMessages and lastLayout checks.
     */
    private val retryDelayMillis = 1000L

    /**
     * Starts true, so isEnabled depends only on the layout until the first ON_PAUSE arrives.
     */
    private var resumed = true

    /** The printers' enrolled online services (B+, supplies). */
    private val remoteServiceChecker: EnrolledService by lazy { GlobalContext.get().get<EnrolledService>() }

    /**
     * Registers for list events and process lifecycle events, then replays copies of the history
     * with immediately = false, so they wait for the first setState drain. This block must stay
     * after the property initialisers above, because updateMessage uses messageQueue and the
     * mutexes, which Kotlin initialises in declaration order.
     */
    init {
        GlobalContext.get().get<NotificationController>().addObserver(this)
        GlobalContext.get().get<ProcessLifecycleRegistrar>().attachObserver(this)

        // sync preset notification
        GlobalContext.get().get<NotificationController>().getMessageHistory()
            .map { it.copyMessage() }
            .forEach { updateMessage(it, false) }
    }

    /**
     * True only while the process is resumed and the weakly held activity still exists.
     */
    override fun isEnabled(): Boolean = resumed && currentLayout?.get() != null

    override fun updateMessage(
        message: Message,
        immediately: Boolean,
    ) {
        logger.debug("InAppMessenger::show message=$message", null)
        // runBlocking blocks the calling thread until showMutex is taken. The launch below uses
        // this object's scope rather than runBlocking's, so runBlocking returns without waiting
        // for showMessages.
        runBlocking {
            showMutex.withLock {
                messageQueue.addLast(message)
            }

            // With immediately = false the message is only queued and is shown by a later setState
            // drain. A true value still shows nothing on a suppressed screen.
            if (canShowMessages() && immediately) {
                this@InAppMessengerImpl.launch {
                    showMessages()
                }
            }
        }
    }

    /**
     * 画面名の更新
     */
    override fun setState(
        name: String,
        layout: AppCompatActivity,
    ) {
        logger.debug("InAppMessenger::transition name=$name, layout=${layout.javaClass.name}", null)

        // Home screens leave the names, the layout and pendingMessage unchanged. The screen before
        // the home screen stays current, and a pending message waits for the next non-home
        // transition.
        if (name in homeActivityNames) {
            return
        }

        previousLayoutName = currentLayoutName
        currentLayoutName = name
        currentLayout = WeakReference(layout)

        // The message is taken and cleared before acting, so it runs at most once even if setState
        // is called again.
        val message = pendingMessage

        pendingMessage = null

        // If the new screen cannot show messages, the taken pending message is not restored and
        // its action does not run. On a screen that can show them, a pending message runs its
        // action in place of a drain.
        if (canShowMessages()) {
            if (message != null) {
                doAction(message)
            } else {
                launch {
                    showMessages()
                }
            }
        }
    }

    override fun getState(): AppCompatActivity? = currentLayout?.get()

    /**
     * Only resume and pause change resumed; every other event is ignored.
     */
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumed = true
            Lifecycle.Event.ON_PAUSE -> resumed = false
            else -> {
            }
        }
    }

    /**
     * Example: the current screen is ScanActivity gives false. The current screen is allowed but
     * the previous one was FullScreenMessageActivity also gives false, so the first transition
     * after the full-screen message shows nothing and runs no pending action.
     */
    private fun canShowMessages(): Boolean = suppressedActivityNames.all { it != this.currentLayoutName } &&
        previousLayoutName != FullScreenMessageActivity::class.java.name

    /**
     * 選択された通知に応じた処理
     *
     * @param msgId 通知メッセージID
     */
    override fun removeMessage(msgId: String) {
        logger.debug("InAppMessenger::tapped messageId=$msgId", null)
        // An id not found in the current messages or the history is ignored silently.
        val message = get(msgId) ?: return

        doAction(message)
    }

    /**
     * 次の画面遷移時に処理する通知を設定する
     */
    override fun addMessage(message: Message) {
        // A second call before the next setState replaces the first message. The message is marked
        // read now, not when its action runs.
        pendingMessage = message
        GlobalContext.get().get<NotificationController>().markAsRead(message.messageId)
    }

    /**
     * メッセージ取得
     */
    override fun get(msgId: String): Message? {
        logger.debug("InAppMessenger::get messageId=$msgId", null)
        // ※メッセージID指定で通知を取得する

        val controller = GlobalContext.get().get<NotificationController>()
        // Current messages are searched first and the history second, and the first message whose
        // id matches is used.
        val message =
            controller
                .getMessages()
                .find { message ->
                    message.messageId == msgId
                }
        if (message == null) {
            return controller.getMessageHistory().find { message ->
                message.messageId == msgId
            }
        }
        return message
    }

    /**
     * Do action of type action.
     */
    private fun doAction(message: Message) {
        // ※Action(通知クリック時の動作)に対応した処理
        val activity = currentLayout?.get() ?: return
        // The target printer is selected (the registry's removeDevice selects) before the
        // isMessageActive check below, so this also runs when the message is then rejected.
        val device = findDeviceBySerial(GlobalContext.get().get<DeviceRegistry>(), message.target)
        // device stays null when no registered device matches message.target. Each branch below
        // handles that case: the guide branches then do nothing, and the URL branch fills the
        // template without a device.
        if (device != null) {
            GlobalContext.get().get<DeviceRegistry>().removeDevice(device)
        }
        logger.debug("InAppMessenger::doAction ${message.action}", null)
        // An inactive message stops here with no action, although the device has already been
        // selected above.
        if (!message.isMessageActive()) {
            logger.debug("InAppMessenger::doAction msg(${message.messageId}) invalid", null)
            return
        }
        when {
            message.action.isHttpUrl -> {
                try {
                    val url = message.action.url

                    val ps =
                        device?.let { it.getStatusFunction() }?.capability
                    // Statuses are keyed by serial number. Without a device the lookup uses "",
                    // and status is whatever the map returns for that key.
                    val status = GlobalContext.get().get<StatusWatcher>().getStatuses()[device?.serialNumber ?: ""]
                    val filledUrl = MessageTemplateFiller.fillTemplate(url, device, ps, status, message.offerId)

                    // The filled URL is checked for the "(LoginToken)" marker. When it is present,
                    // the token is filled on Dispatchers.Default and the browser intent is started
                    // back on Main.
                    val channelsNeedingLoginToken = CommonUtils.toSingletonList("(LoginToken)")
                    val needsLoginToken = filledUrl != null && channelsNeedingLoginToken.any { filledUrl.contains(it.toString()) }
                    if (needsLoginToken) {
                        launch(Dispatchers.Default) {
                            val urlWithToken = MessageTemplateFiller.fillLoginToken(device, filledUrl)
                            withContext(Dispatchers.Main) {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, urlWithToken?.let { it -> Uri.parse(it) }))
                            }
                        }
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, filledUrl?.let { it -> Uri.parse(it) }))
                    }
                } catch (e: Exception) {
                    // Any exception thrown while filling the URL or starting the view intent is
                    // printed, and the tap has no further effect. Exceptions inside the launched
                    // coroutine are not caught here.
                    e.printStackTrace()
                }
            }

            // Runs only with a device, the region check and a server config that has all required
            // fields; otherwise nothing opens. With the service the dashboard opens, and without
            // it the prepare screen opens in the BPLUS GUIDE phase.
            message.action.isBrotherPlusGuide -> {
                val hasEligibleServerConfig =
                    device != null && RegionUtil.isCurrentUserBrotherPlusRegion() &&
                        device.getRemoteFunction().serverConfig?.hasAllRequiredFields() == true

                if (hasEligibleServerConfig) {
                    val remoteChecker = remoteServiceChecker
                    val connected = remoteChecker.hasBrotherPlusService(device)

                    if (connected) {
                        // launchDashboardPage does its remote calls on IO and switches to Main
                        // only to start the activity.
                        launch(Dispatchers.IO) { launchDashboardPage(device, activity) }
                    } else {
                        val info = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                        activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).apply {
                            putExtra("ServicePrepareActivity.extra.service_info", info)
                            putExtra("ServicePrepareActivity.extra_request_from", "offer")
                        })
                    }
                }
            }

            // Only a flag is passed; no device or offer id goes with this screen.
            message.action.isConnectAdvancedGuide -> activity.startActivity(
                Intent(activity, RemoteGuidanceActivity::class.java)
                    .putExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.from_offer", true)
            )

            // offerId falls back to messageId, so the extra is never null.
            message.action.isSupplyServiceGuide -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )

            // This branch and the next one differ only in extra_open_portal: false here, true in
            // the next.
            message.action.isRegistrationFlow -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_start_flow", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_open_portal", false)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )
            message.action.isRegistrationFlowWithPortal -> activity.startActivity(
                Intent(activity, BenefitOfSuppliesServiceActivity::class.java)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_start_flow", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_open_portal", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                    .putExtra("BenefitOfSuppliesServiceActivity.extra_offer_id", message.offerId ?: message.messageId)
            )

            // The config must also have the alternative fields. Outcomes: both services open the
            // dashboard; only B+ opens the supplies benefit screen; only supplies opens the
            // prepare screen in the BPLUS phase; neither opens it in the ONE_BENEFIT phase.
            message.action.isOneBenefitGuide -> {
                val hasEligibleServerConfig =
                    device != null && RegionUtil.isCurrentUserExtendedEuropeBrotherPlus() &&
                        device.getRemoteFunction().serverConfig?.hasAllRequiredFields() == true &&
                        device.getRemoteFunction().serverConfig?.hasAlternativeFields() == true

                if (hasEligibleServerConfig) {
                    val remoteChecker = remoteServiceChecker
                    val isB = remoteChecker.hasBrotherPlusService(device)
                    val isC = remoteChecker.hasSupplyService(device)

                    when {
                        isB -> {
                            if (isC) {
                                launch(Dispatchers.IO) { launchDashboardPage(device, activity) }
                            } else {
                                activity.startActivity(Intent(activity, BenefitOfSuppliesServiceActivity::class.java).apply {
                                    putExtra("BenefitOfSuppliesServiceActivity.extra_from_offer", true)
                                    putExtra(
                                        "BenefitOfSuppliesServiceActivity.extra_offer_id",
                                        message.offerId ?: message.messageId,
                                    )
                                })
                            }
                        }

                        isC -> {
                            val info = SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                            activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).apply {
                                putExtra("ServicePrepareActivity.extra.service_info", info)
                                putExtra("ServicePrepareActivity.extra_request_from", "offer")
                            })
                        }
                        else -> {
                            val info = SetupServiceInfo(SetupServicePhase.ONE_BENEFIT, SetupServiceStatus.GUIDE)
                            activity.startActivity(Intent(activity, ServicePrepareActivity::class.java).apply {
                                putExtra("ServicePrepareActivity.extra.service_info", info)
                                putExtra("ServicePrepareActivity.extra_request_from", "offer")
                            })
                        }
                    }
                }
            }

            // The model's supply order is checked first (SPECIFIC_BIE), then the regional reorder
            // (WW_GENUINE), the two gates the push receiver applies. Otherwise nothing opens.
            message.action.isAddToBasket -> {
                when {
                    // A null device makes both checks false, so nothing opens. The basket type is
                    // passed as a Gson JSON string, not as a Serializable extra.
                    device?.isSupplyOrderEnabled() == true ->
                        activity.startActivity(
                            Intent(activity, BasketInActivity::class.java).apply {
                                putExtra("BasketInType", Gson().toJson(BasketInType.SPECIFIC_BIE))
                                putExtra("BasketInActivity.extra_from_offer", true)
                            },
                        )

                    device?.isSupplyReorderEnabled() == true ->
                        activity.startActivity(
                            Intent(activity, BasketInActivity::class.java).apply {
                                putExtra("BasketInType", Gson().toJson(BasketInType.WW_GENUINE))
                                putExtra("BasketInActivity.extra_from_offer", true)
                            },
                        )
                }
            }

            else -> logger.debug("InAppMessenger::tapped unknown action", null)
        }
    }

    /**
     * Acts only while remoteInitService.isRegistering is true. It creates a login token for the
     * service id, builds the dashboard URL from it, the app version and the utm parameters, and
     * opens it in a custom tab on Main. A null URL or any exception ends the call silently.
     */
    private suspend fun launchDashboardPage(
        device: Device,
        context: Context,
    ) {
        try {
        val remoteInitService = GlobalContext.get().get<RemoteInitializeService>()
        if (remoteInitService.isRegistering) {
            val status = device.getRemoteFunction().createLoginToken(remoteInitService.serviceId)
            val versionInfo = GlobalContext.get().get<VersionInfo>().getVersion()
            val utmParams = UtmUtil.buildBenefitUtmParams(false, SetupServiceRoute.HOME)
            val dashboardUrl = device.getRemoteFunction().getDashboardUrl(status, versionInfo, utmParams)
            if (dashboardUrl != null) {
                withContext(Dispatchers.Main) {
                    context.startActivity(RalviRexUtils.buildCustomTabIntent(context, dashboardUrl))
                }
            }
        }
        } catch (_: Exception) {
        }
    }

    /**
     * 画面描画（遅延呼び出しのため、非同期になる）
     */
    private suspend fun showMessages() {
        // ※1個ずつ表示する（表示したものはキューから削除する）
        removeMutex.withLock {
            // The wait happens before any check, so a drain started by setState looks at the
            // screen as it is one second later.
            delay(retryDelayMillis)
            if (!canShowMessages()) {
                logger.info("InAppMessengerImpl::showMessages can't show message in current layout, break")
                return
            }
            // Snapshot of the screen name. The loop stops as soon as a transition changes
            // currentLayoutName, so messages are never shown on a screen other than the one they
            // were drained for.
            val lastLayout = this.currentLayoutName
            while (true) {
                showMutex.withLock {
                    if (messageQueue.isEmpty()) {
                        return
                    }
                }

                if (this.currentLayoutName != lastLayout) {
                    logger.info("InAppMessengerImpl::showMessages layout changed, break")
                    return
                }

                // The message is peeked, not removed. Every return before the removal further down
                // leaves it at the head of the queue for the next drain.
                val message =
                    showMutex.withLock {
                        messageQueue.first
                    }

                val layout = currentLayout ?: return
                val activity = layout.get()

                // After the state is saved, a fragment commit would throw IllegalStateException,
                // so the drain stops and the message stays queued.
                if (activity == null || activity.supportFragmentManager.isStateSaved) {
                    return
                }

                // another in-app message is already on screen
                if (activity.supportFragmentManager.fragments.any { it is InAppMessageFragment }) {
                    // If the banner shown on the previous pass is already in the fragment manager,
                    // the loop stops here, and the following messages wait for a later drain.
                    return
                }
                val controller = GlobalContext.get().get<NotificationController>()

                // The message is removed from the controller's current messages before it is
                // displayed. get(msgId) can still find it afterwards only through the history.
                controller.removeMessage(message)

                // A null display type is treated as a banner.
                when (message.display) {
                    null,
                    DisplayType.BANNER,
                    -> {
                        InAppMessageFragment.showMessage(
                            message,
                            activity,
                        )
                    }

                    // Only the message id is passed. The full-screen activity must resolve it
                    // again, for example through get.
                    DisplayType.MODAL_WEB -> withContext(Dispatchers.Main) {
                        activity.startActivity(
                            Intent(activity, FullScreenMessageActivity::class.java).apply {
                                putExtra("FullScreenMessageActivity.message", message.messageId)
                                putExtra("FullScreenMessageActivity.open_from", NotifyFrom.AUTO.value)
                            },
                        )
                    }
                }

                showMutex.withLock {
                    messageQueue.remove(message)
                }

                // After a full-screen message the drain ends. When the user returns,
                // previousLayoutName equals FullScreenMessageActivity, so that transition shows
                // nothing more.
                if (message.display == DisplayType.MODAL_WEB) {
                    return
                }
            }
        }
    }

    override fun onListChanged(
        store: DeviceEvent,
        name: String,
        type: ListEventType,
        value: Any,
    ) {
        // Only the "unrevealedMessages" list matters. ADD queues its messages without showing
        // them, and REMOVE takes them out of the queue by equality. A value that is not a list is
        // treated as empty, and items that are not Messages are skipped.
        if (name == "unrevealedMessages") {
            if (type == ListEventType.ADD) {
                val list =
                    when (value) {
                        is List<*> -> value
                        else -> emptyList<Message>()
                    }
                for (item in list) {
                    (item as? Message)?.also {
                        updateMessage(it, false)
                    }
                }
            } else if (type == ListEventType.REMOVE) {
                val list =
                    when (value) {
                        is List<*> -> value
                        else -> emptyList<Message>()
                    }

                list.forEach {
                    if (it is Message) {
                        // Each removal blocks the calling thread until showMutex is free. A
                        // message that a running drain has already peeked can still be displayed,
                        // after which the drain's own remove finds nothing to remove.
                        runBlocking {
                            showMutex.withLock {
                                messageQueue.remove(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Property changes are ignored; only list events change the queue.
     */
    override fun onPropertyChanged(
        store: DeviceEvent,
        name: String,
    ) {
    }
}
