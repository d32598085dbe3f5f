/*
 * Prepares the firmware-check step for the device taken from DeviceRegistry. On creation it
 * publishes that device and starts background jobs that refresh the service session, register the
 * buy-genuine online service and, in some cases, enable device logging. It also asks StatusWatcher
 * to force-update the firmware and secure-function-lock statuses. Four private loading flags are
 * observed and folded into isBusy, and results reach the UI only through posted LiveData values.
 * The StatusWatcher observer and the MainScope coroutines are released in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.status.DeviceLogStatus
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.StatusResult
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import app.util2.CommonUtils
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import app.ui.observe.DeviceEvent
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.model.status.OnlineService
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceRepository
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

class DeviceSelectionCheckFWViewModel : BaseViewModel(), CoroutineScope {
    private val scope = MainScope()
    /**
     * Sends every bare launch in this class to scope, so cancelling scope in onCleared stops any
     * job still running.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val remoteSetupService: RemoteInitializeService = GlobalContext.get().get()
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
    private val onlineServiceController: OnlineServiceRepository = GlobalContext.get().get()

    val firmwareUpToDate = MutableLiveData<Boolean?>()
    /**
     * Starts true because isStatusLoading and isBuyLoading also start true, so the screen is busy
     * before any job reports.
     */
    val isBusy = MutableLiveData(true)
    val isCheckingAuth = MutableLiveData<Boolean?>(null)
    val helpUrl = MutableLiveData<String?>()

    val selectedDevice = MutableLiveData<Device?>()
    /**
     * Is false whenever no device is selected; otherwise it mirrors isP2pConnecting for that
     * device.
     */
    val p2pDevice = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice) {
            value = it?.isP2pConnecting() ?: false
        }
    }
    val serviceStatus = MutableLiveData<PublicUserLockStatus?>()

    private val isStatusLoading = MutableLiveData(true)
    private val isBuyLoading = MutableLiveData(true)
    /**
     * Starts false because the opt-in job below runs only when its condition holds.
     */
    private val isOptInLoading = MutableLiveData(false)

    var isFirstLoad = false
    var skipNotification = false

    init {
        // Get selected device
        val device = GlobalContext.get().get<DeviceRegistry>().selected
        selectedDevice.postValue(device)

        // Any change to one of the four flags recomputes isBusy from all of them, not just the one
        // that changed.
        isStatusLoading.observeForever {
            isBusy.updateStatus(this)
        }
        isBuyLoading.observeForever {
            isBusy.updateStatus(this)
        }
        isCheckingAuth.observeForever {
            isBusy.updateStatus(this)
        }
        isOptInLoading.observeForever {
            isBusy.updateStatus(this)
        }

        // Authorize customer
        launch(Dispatchers.Default) {
            // The finally block clears this flag whether the update succeeds, fails as
            // unauthorized or throws anything else, so isBusy cannot stay stuck on it.
            isCheckingAuth.postValue(true)
            try {
                remoteSetupService.updateServiceStatus(false)
            } catch (ex: ServiceUnauthorizedException) {
                // Session expired. Reset service session data.
                remoteSetupService.logout()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                isCheckingAuth.postValue(false)
            }
        }

        launch(Dispatchers.Default) {
            onlineServiceController.registerOnlineService(OnlineService.BUY_GENUINE, device)
            isBuyLoading.postValue(false)
        }

        // Set urls
        helpUrl.postValue(WebPageUrls.getFirmwareUpdateFaqUrl(device))

        // Check service status
        statusWatcher.addObserver(eventListener)
        // In the callback, a false enable posts null for firmwareUpToDate. A true enable posts the
        // negated existsFirmwareUpdate, so true gives false, and a missing entry gives null.
        // Either way isStatusLoading is cleared.
        statusWatcher.startForceUpdating(
            device.serialNumber,
            listOf(
                StatusFunction.Target.FIRMWARE_STATUS,
                StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS
            )
        ) { id, enable ->
            if (enable) {
                serviceStatus.postValue(statusWatcher.getStatuses()[id]?.secureFunctionLockStatus)
                firmwareUpToDate.postValue(statusWatcher.getStatuses()[id]?.firmwareUpdateStatus?.existsFirmwareUpdate?.not())
            } else {
                firmwareUpToDate.postValue(null)
            }
            isStatusLoading.postValue(false)
        }

        // Set type
        GlobalContext.get().get<SetupService>().info.status = SetupServiceStatus.FIRMWARE_CHECK

        // Skipped when already opted in or when the upper-cased item code is "CA", so "ca" is
        // skipped too. The flag is posted before the launch so isBusy counts it.
        if (!OptInSettings.isOptedIn() && CommonUtils.toUpperUs(GlobalContext.get().get<ItemSelection>().current.code) != "CA") {
            isOptInLoading.postValue(true)
            launch(Dispatchers.Default) {
                if (device.getStatusFunction().setDeviceLogStatus(
                        device,
                        DeviceLogStatus(true, true, true, null)
                    ) == StatusResult.SUCCESS) {
                    // Tracking is recorded only when setting the log status returns SUCCESS; other
                    // results still clear the loading flag.
                    AppGlobals.trackDevice(device,
                        mapOf(LicenseDocument.BPRSP to LMSResult.GRANTED)
                    )
                }

                isOptInLoading.postValue(false)
            }
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, propertyName: String) {
        super.onSenderEvent(sender, propertyName)
        when {
            propertyName == "state"
                && statusWatcher.getState() == StatusWatcher.State.READY -> {
                // When the watcher reports READY while busy, the selected serial's firmware state
                // is republished and isBusy is cleared directly. This ignores the flags, so the
                // next flag change recomputes isBusy again.
                if (isBusy.value == true) {
                    firmwareUpToDate.postValue(statusWatcher.getStatuses()[selectedDevice.value?.serialNumber]?.firmwareUpdateStatus?.existsFirmwareUpdate?.not())
                    isBusy.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Unsubscribe status watcher
        statusWatcher.removeObserver(eventListener)
        // Runs after the observer is removed, so events stop before the coroutines are cancelled.
        scope.cancel()
    }

    companion object {
        /**
         * Posts the OR of the four flags. For example, if only isBuyLoading is true, it posts
         * true. A null isCheckingAuth counts as not loading.
         */
        private fun MutableLiveData<Boolean>.updateStatus(
            model: DeviceSelectionCheckFWViewModel
        ) {
            postValue(
                model.isStatusLoading.value == true ||
                    model.isBuyLoading.value == true ||
                    model.isCheckingAuth.value == true ||
                    model.isOptInLoading.value == true
            )
        }

    }
}
