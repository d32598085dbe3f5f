/*
 * Backs the home screen. It mirrors NotificationController's unread count and connection state
 * into LiveData. It asks the selected device for its initial-installation state, starts periodic
 * capability refresh and status polling, and records setup and notification-dialog choices.
 * Notification events arrive through the observer added in init and removed in onCleared. Device
 * queries run on Dispatchers.IO under a SupervisorJob that onCleared cancels, so a pending query
 * does not outlive the screen. The first values of unreadCount, notificationAvailable and
 * releaseNote are read once at construction.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home

import app.analytics.HwSetupListener
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.obvovan.mfc.ralvirex.extension.getInitialInstallationFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.NotificationDialogEvent
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.process.CyclicTaskScheduler
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.model.remote.RemoteCapabilitiesUpdateTask
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScores
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.ui.observe.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.context.GlobalContext
import app.releasenote.ReleaseNoteSource
import app.support.AppHelpers
import app.logging2.SettingsListener
import kotlin.coroutines.CoroutineContext

class MainViewModel : BaseViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    val notificationController: NotificationController = GlobalContext.get().get()
    val deviceRegistry: DeviceRegistry = GlobalContext.get().get()

    /**
     * Counts messages whose read flag is false: five messages with two read give 3.
     */
    val unreadCount = MutableLiveData<Int>(notificationController.messages.count { m -> !m.read })

    val notificationAvailable = MutableLiveData<Boolean>(GlobalContext.get().get<NotificationController>().isConnected())

    val errorDialog = MutableLiveData<ErrorDialogInfo>()

    val active = MutableLiveData<Boolean>()

    val releaseNote = MutableLiveData<ReleaseNote?>(GlobalContext.get().get<ReleaseNoteSource>().latestReleaseNote)

    val loading = MutableLiveData<Boolean>(false)
    val installationRootStatus = MutableLiveData<InitialInstallationCapability.RootStatus>()
    val pendingAction = MutableLiveData<Int>()

    /** Whether the add-machine offer has been made in this home session. */
    val dialogVisible = MutableLiveData(false)

    /** True once Wi-Fi is found on after the user chose Wi-Fi setup; the setup screen opens then. */
    val checking = MutableLiveData(false)

    init {
        notificationController.addObserver(eventListener)
    }

    /**
     * Recomputes the full count rather than adjusting it by the event's value. Other properties
     * are ignored here, unlike in onSenderEvent, which hands them to the base class.
     */
    override fun onItemEvent(sender: DeviceEvent?, property: String?, type: ListEventType?, value: Any) {
        when (property) {
            "revealedMessages" -> unreadCount.postValue(notificationController.messages.count { m -> !m.read })
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, property: String) {
        when (property) {
            "revealedMessages" -> unreadCount.postValue(notificationController.messages.count { m -> !m.read })
            "available" -> notificationAvailable.postValue(GlobalContext.get().get<NotificationController>().isConnected())
            else -> super.onSenderEvent(sender, property)
        }
    }

    fun checkInitialInstallationStatus() {

        // Read before launching, so selecting another device afterwards does not change the device
        // this query uses.
        val selectedDevice = deviceRegistry.selected

        launch(Dispatchers.IO) {
            val getInitialInstallationFunction = selectedDevice.getInitialInstallationFunction()
            // query the initial installation state and the chosen setup route from the device
            getInitialInstallationFunction.getInitialInstallationAll(selectedDevice)
            getInitialInstallationFunction.getInitialInstallationStart(selectedDevice)

            val initialInstallationInfo = getInitialInstallationFunction.resultHolder
            val rootStatus = getInitialInstallationFunction.rootStatus

            GlobalContext.get().get<Logger>().debug("MainViewModel::checkInitialInstallationStatus() initialInstallationInfo = $initialInstallationInfo", null)
            GlobalContext.get().get<Logger>().debug("MainViewModel::checkInitialInstallationStatus() rootStatus = $rootStatus", null)

            // Posts the root status only when the query succeeded and installation is not yet
            // complete. Otherwise installationRootStatus is left unchanged and observers get no
            // new value.
            if (initialInstallationInfo.result == InitialInstallationResult.SUCCESS && !initialInstallationInfo.complete) {
                withContext(Dispatchers.Main) {
                    installationRootStatus.postValue(rootStatus)
                }
            }

        }
    }

    /**
     * Records the connection-setup step with the given result and an unspecified output.
     */
    fun logSetupResult(result: HwSetupResultType) {
        GlobalContext.get()
            .get<HwSetupListener>()
            .onStepResult(
                HwSetupStep.CONNECTION_SETUP,
                result,
                SetupLogOutput.UNSPECIFIED
            )
    }

    fun onDialogShow() {
        // Uses setValue, so this must be called on the main thread.
        dialogVisible.value = true
    }

    /**
     * Schedules the daily remote-capability refresh of each registered device (a device's task
     * replaces the one added before) and runs the tasks that are due; starts the status polling of
     * the devices (the watcher is initialized once, and a running loop is not started twice) and
     * the usage record that follows it.
     */
    fun startPeriodicUpdate() {
        val scheduler = GlobalContext.get().get<CyclicTaskScheduler>()
        deviceRegistry.getDevices().forEach { scheduler.add(RemoteCapabilitiesUpdateTask(it)) }
        scheduler.startToRunTasksIfNeed()
        GlobalContext.get().get<StatusWatcher>().run {
            if (getState() == StatusWatcher.State.NOT_INITIALIZED) initialize()
            startPolling()
        }
        // The devices' usage for the notification logs (DeviceScores) follows the polling from here.
        GlobalContext.get().get<DeviceScores>()
    }

    /** Wi-Fi setup needs Wi-Fi on; with it off the setup screen is not opened. */
    fun checkWiFiStatus() {
        val enabled = WiFiInterface.isWiFiEnabled
        GlobalContext.get().get<Logger>().debug("MainViewModel::checkWiFiStatus() enabled=$enabled", null)
        // Uses setValue, so callers must be on the main thread.
        checking.value = enabled
    }

    fun logNotificationChoice(allowed: Boolean) {
        // Sends APP_ALLOW when the user allowed notifications and APP_DISALLOW otherwise.
        if (allowed) AppHelpers.sendDialogEvent(GlobalContext.get().get<SettingsListener>(), NotificationDialogEvent.APP_ALLOW.value)
        else AppHelpers.sendDialogEvent(GlobalContext.get().get<SettingsListener>(), NotificationDialogEvent.APP_DISALLOW.value)
    }

    override fun onCleared() {

        // The observer is removed and the job cancelled before the base class clears. After that,
        // no notification event or device query posts into this ViewModel.
        notificationController.removeObserver(eventListener)
        job.cancel()

        active.postValue(false)

        super.onCleared()
    }
}
