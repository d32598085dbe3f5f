package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.collection.d_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.status.DeviceLogSetting
import com.galbeza.bloomsdk.status.DeviceStatus
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.StatusResult
import com.obvovan.mfc.ralvirex.AppConfig
import com.obvovan.mfc.ralvirex.extension.isP2p
import com.obvovan.mfc.ralvirex.extension.statusClient
import com.obvovan.mfc.ralvirex.extension.toCountryCode
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepository
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.observable.ObservableSource
import com.obvovan.mfc.ralvirex.model.remote.RemoteSetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceType
import com.obvovan.mfc.ralvirex.model.status.OnlineService
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceController
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.LicenseLogger
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import preferences.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Coroutines launched here run on the scope's main dispatcher unless given another one, as each
 * launch below is.
 */
class DeviceSelectionCheckFWViewModel : BaseViewModel(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val remoteSetupService: RemoteSetupService = GlobalContext.get().get()
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
    private val onlineServiceController: OnlineServiceController = GlobalContext.get().get()

    val firmwareUpToDate = MutableLiveData<Boolean?>()
    /**
     * Starts true and is recomputed from the four loading flags whenever any of them changes.
     */
    val isBusy = MutableLiveData(true)
    val isCheckingAuth = MutableLiveData<Boolean?>(null)
    val helpUrl = MutableLiveData<String?>()

    val selectedDevice = MutableLiveData<Device?>()
    val p2pDevice = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice) {
            value = it?.isP2p ?: false
        }
    }
    val serviceStatus = MutableLiveData<DeviceStatus?>()

    private val isStatusLoading = MutableLiveData(true)
    private val isBuyLoading = MutableLiveData(true)
    private val isOptInLoading = MutableLiveData(false)

    var isFirstLoad = false

    init {
        // Get selected device
        val device = GlobalContext.get().get<DeviceRepository>().currentDevice
        selectedDevice.postValue(device)

        // Each flag change re-derives isBusy, so the screen stays busy until every pending task
        // has reported back.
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
            // Set before authorize() runs so the auth check counts towards isBusy for its whole
            // duration.
            isCheckingAuth.postValue(true)
            try {
                remoteSetupService.authorize()
            } catch (ex: ServiceUnauthorizedException) {
                // Session expired. Reset service session data.
                remoteSetupService.clearSession()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // In finally so the flag is cleared on any outcome; otherwise isBusy would stay
                // true.
                isCheckingAuth.postValue(false)
            }
        }

        launch(Dispatchers.Default) {
            onlineServiceController.openService(OnlineService.BUY_GENUINE, device)
            isBuyLoading.postValue(false)
        }

        // Set urls
        helpUrl.postValue(WebPageUrls.supportUrl(device))

        // Check service status
        statusWatcher.addChangeListener(changeListener)
        // A callback with enable false leaves the firmware state unknown (null), but either branch
        // ends the status loading.
        statusWatcher.requestStatus(
            device.id,
            d_2.V(
                StatusFunction.Target.FIRMWARE_STATUS,
                StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS
            )
        ) { id, enable ->
            if (enable) {
                serviceStatus.postValue(statusWatcher.statusMap[id]?.status)
                firmwareUpToDate.postValue(statusWatcher.statusMap[id]?.firmware?.isUpToDate?.not())
            } else {
                firmwareUpToDate.postValue(null)
            }
            isStatusLoading.postValue(false)
        }

        // Set type
        remoteSetupService.setType(SetupServiceType.FIRMWARE_CHECK)

        // The log-setting opt-in is applied only when the app's own opt-in is off and the region
        // is not "CA".
        if (!AppConfig.isOptInEnabled && GlobalContext.get().get<AppPreferences>().currentRegion().country.toCountryCode() != "CA") {
            // Posted before launching so isBusy already counts this task before the coroutine
            // starts.
            isOptInLoading.postValue(true)
            launch(Dispatchers.Default) {
                if (statusClient(device).applySetting(
                        device,
                        DeviceLogSetting(true, true, true, null)
                    ) == StatusResult.SUCCESS) {
                    // Agreements are sent only when the device accepted the setting.
                    LicenseLogger.sendAgreements(device,
                        mapOf(LicenseDocument.BPRSP to LMSResult.GRANTED)
                    )
                }

                isOptInLoading.postValue(false)
            }
        }
    }

    override fun onPropertyChanged(sender: ObservableSource, propertyName: String?) {
        super.onPropertyChanged(sender, propertyName)
        // Once the watcher reports READY while still busy, the firmware result is published and
        // busy is forced off.
        when {
            propertyName == "state"
                && statusWatcher.getState() == StatusWatcher.State.READY -> {
                if (isBusy.value == true) {
                    firmwareUpToDate.postValue(statusWatcher.statusMap[selectedDevice.value?.id]?.firmware?.isUpToDate)
                    isBusy.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Unsubscribe status watcher
        statusWatcher.removeChangeListener(changeListener)
    }

    companion object {
        /**
         * Busy if any flag is true; a null auth flag counts as not busy.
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
