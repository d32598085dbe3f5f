/*
 * Backs a device settings screen: construction reads the selected device from the DeviceRegistry,
 * builds the supplies layout and capability flags, registers with the StatusWatcher and copies its
 * latest snapshot into LiveData fields. Mediator fields recompute visibility flags whenever the
 * device, online state or status fields emit. onSenderEvent chooses by tag whether to re-read the
 * registry, the snapshot or the device log state. P2P connection, forced status polling and the
 * charge service refresh run on Dispatchers.IO inside the class's own MainScope, which onCleared
 * cancels after unregistering and dropping any P2P link. Most writes use postValue, so observers
 * see them only on a later main-thread pass.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ink.supplies.PrinterCatalog
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.galbeza.bloomsdk.status.SupplyStatus
import com.obvovan.mfc.ralvirex.extension.connectP2p
import com.obvovan.mfc.ralvirex.extension.disconnectP2p
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateInfo
import com.obvovan.mfc.ralvirex.model.status.OnlineService
import com.obvovan.mfc.ralvirex.model.status.OnlineServiceRepository
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.model.status.SupportedModelNames
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewStateCallback
import com.obvovan.mfc.ralvirex.view.scan.LiveDataValueMapper
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.ui.observe.DeviceEvent
import app.util2.CommonUtils
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.extension.isDeviceLogActive
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Acts as its own CoroutineScope by delegating to a MainScope, so every launch here defaults to
 * the main thread unless given Dispatchers.IO, and all of them stop when onCleared cancels that
 * scope.
 */
class DeviceSettingViewModel : BaseViewModel(), CoroutineScope {
    val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * These three are resolved from the global Koin container during construction, so Koin must be
     * started before this ViewModel is created.
     */
    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    private val onlineService: OnlineServiceRepository = GlobalContext.get().get()
    private val remoteService: RemoteInitializeService = GlobalContext.get().get()

    val firmUpdateCapable = MutableLiveData<Boolean>()
    val selectedDevice = MutableLiveData<Device>()
    /**
     * A null device yields false rather than leaving the value unset.
     */
    val isDeviceSupported = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice) { value = it != null && PrinterCatalog.isSupportedModel(it) }
    }
    val isOnlineLocal = MutableLiveData<Boolean>()
    /**
     * The value is recomputed whenever any one of the three sources emits.
     */
    val showFirmwareUpdate = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, DeviceSettingHandler(this, this@DeviceSettingViewModel, 1))
        addSource(isOnlineLocal, DeviceSettingStatusHandler(this, this@DeviceSettingViewModel, 1)::invoke)
        addSource(firmUpdateCapable, DeviceSettingCommStatusHandler(this, this@DeviceSettingViewModel, 1)::invoke)
    }

    val showP2pConnect = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, DeviceSettingHandler(this, this@DeviceSettingViewModel, 2))
    }
    val showDeviceDetail = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, LiveDataValueMapper(this as MediatorLiveData<Any?>, 7)::invoke)
    }
    val p2pAvailable = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, LiveDataValueMapper(this as MediatorLiveData<Any?>, 1)::invoke)
    }
    val lastUpdateTime = MutableLiveData<Long>()
    val communicationStatus = MutableLiveData<CommunicationStatus>()
    val machineStatus = MutableLiveData<MachineStatus>()

    val deviceInfo = MutableLiveData<SuppliesInfo>()
    val hasGenuineSupplyLink = MutableLiveData<Boolean>()
    val isGenuineSupplyOk = MutableLiveData<Boolean>()
    val isGenuineSupplyAvailable = MutableLiveData<Boolean>()


    val supplyColors = MediatorLiveData<List<SuppliesColor>>().apply {
        addSource(deviceInfo, LiveDataValueMapper(this@DeviceSettingViewModel, this as MediatorLiveData<Any?>)::invoke)
    }

    val showSupplyInfo = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, ScanPreviewStateCallback(this as MediatorLiveData<Any?>, 5)::invoke)
    }

    /**
     * Devicelog
     */
    val showDeviceLog = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, DeviceSettingHandler(this, this@DeviceSettingViewModel, 0))
        addSource(machineStatus, DeviceSettingStatusHandler(this, this@DeviceSettingViewModel, 0)::invoke)
        addSource(communicationStatus, DeviceSettingCommStatusHandler(this, this@DeviceSettingViewModel, 0)::invoke)
    }
    val isOnlineWithService = MutableLiveData<Boolean>()
    val firmwareInfo = MutableLiveData<FirmwareUpdateInfo>()
    val publicUserLockStatus = MutableLiveData<PublicUserLockStatus>()
    val supplyStatus = MutableLiveData<SupplyStatus>()
    val deviceLogStatus = MutableLiveData<Boolean>()
    /**
     * The value is re-read only when communicationStatus emits; a change to deviceLogStatus alone
     * does not update it until the next communication status arrives.
     */
    val deviceLogEnabled = MediatorLiveData<Boolean>().apply {
        addSource(communicationStatus) { value = deviceLogStatus.value == true }
    }

    /**
     * Assigned once at the end of init; it is true only when isBocServiceSupported is exactly
     * true, so null counts as unsupported.
     */
    val isChargeServiceUsable: Boolean

    val showChargeService = MediatorLiveData<Boolean>().apply {
        addSource(communicationStatus, LiveDataValueMapper(this as MediatorLiveData<Any?>, 6)::invoke)
    }
    /**
     * Starts false and is then set in init from whether the device advertises a firmware update
     * page.
     */
    val isUpdatingFirmware = MutableLiveData(false)
    val firmUpdateFunction = MutableLiveData<SelfFirmUpdateFunction>()
    val isChargeServiceLoading = MutableLiveData(false)

    val initialized = MutableLiveData<Boolean>()
    val showFirmwareCheck = MediatorLiveData<Boolean>().apply {
        addSource(selectedDevice, ScanPreviewStateCallback(this as MediatorLiveData<Any?>, 6)::invoke)
    }
    /**
     * Stays null until the first charge service refresh; after that it holds
     * remoteService.isSubscribed, or false when the service rejects the request as unauthorized.
     */
    val serviceUnauthorized = MutableLiveData<Boolean?>()
    val initError = MutableLiveData<ErrorDialogInfo?>(null)
    var isConnecting = false

    /**
     * The observer is registered before any snapshot is read, so events that arrive during
     * construction are not missed.
     */
    init {
        statusWatcher.addObserver(eventListener)
        selectedDevice.value = GlobalContext.get().get<DeviceRegistry>().selected
        GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.ewsUrls?.let { map ->
            map[StatusCapability.EWSPage.ROOT]?.let { rootPage ->
                MutableLiveData<Uri>().postValue(Uri.parse(rootPage))
            }
        }
        // Supplies are ordered by their order field before their colors are taken, so entries with
        // orders 2, 0 and 1 give colors in the order 0, 1, 2.
        val type = GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.suppliesType
        val colors = GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.supplies
            ?.sortedBy { it.order }?.map { it.color }?.toTypedArray()
        // The status parts stay null at this point, and enabled is true only when the capability
        // lists at least one supply; updateStatuses later fills the status parts while keeping
        // type, colors and enabled.
        deviceInfo.value = SuppliesInfo(
            type,
            colors,
            null, null, !GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.supplies.isNullOrEmpty(),
        )

        // Left null when no device is selected.
        deviceLogStatus.value = selectedDevice.value?.getStatusFunction()?.deviceLogStatus
            ?.isDeviceLogActive()

        GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.ewsUrls
            .let { isUpdatingFirmware.postValue(it?.get(StatusCapability.EWSPage.FIRMWARE_UPDATE) != null) }
        // Must run after deviceInfo has been written synchronously above, because updateStatuses
        // copies type, colors and enabled from deviceInfo.value.
        updateStatuses()

        isChargeServiceUsable =
            GlobalContext.get().get<DeviceRegistry>().selected.getStatusFunction().capability.isBocServiceSupported == true
    }

    override fun onSenderEvent(sender: DeviceEvent, tag: String) {

        // Tags other than these three are ignored.
        when (tag) {
            "current" -> {
                selectedDevice.postValue(GlobalContext.get().get<DeviceRegistry>().selected)
            }
            "latestStatuses" -> updateStatuses()
            "deviceLogStatus" -> selectedDevice.value?.let { device ->
                device.getStatusFunction().deviceLogStatus.let {
                    deviceLogStatus.postValue(it.isDeviceLogActive())
                }
            }
        }
    }

    /**
     * The guard depends on initialized being written with a synchronous value write, which
     * LiveData allows only on the main thread, so a second call on that thread returns at once.
     */
    fun initFirstOnlyOnce() {
        if (initialized.value == true) return
        initialized.value = true

        // Inside this one coroutine the P2P attempt completes before forced polling of the device
        // log and firmware status starts for the selected serial number.
        launch(Dispatchers.IO) {
            connectP2p(this@DeviceSettingViewModel)
            with(this@DeviceSettingViewModel) {
                statusWatcher.startForceUpdating(
                    GlobalContext.get().get<DeviceRegistry>().selected.serialNumber,
                    listOf(StatusFunction.Target.DEVICE_LOG_STATUS, StatusFunction.Target.FIRMWARE_STATUS),
                    null
                )
            }
        }
    }

    /**
     * The loading flag is raised before the coroutine starts and lowered in finally, so it clears
     * on success, on an unauthorized response and on any other failure.
     */
    fun startUpdateChargeServiceStatus() {
        isChargeServiceLoading.postValue(true)
        launch(Dispatchers.IO) {
            try {
                remoteService.updateServiceStatus(false)
                serviceUnauthorized.postValue(remoteService.isSubscribed)
            } catch (e: ServiceUnauthorizedException) {
                serviceUnauthorized.postValue(false)
            } catch (e: Exception) {
                // Any other exception is turned into an error dialog instead of changing
                // serviceUnauthorized.
                postInitError(this@DeviceSettingViewModel, e)
            } finally {
                isChargeServiceLoading.postValue(false)
            }
        }
    }

    /**
     * Reads the StatusWatcher snapshot for the current device id and posts each of its parts into
     * the matching LiveData.
     */
    private fun updateStatuses() {
        val statusWatcher = statusWatcher
        val key = statusWatcher.getCurrentDeviceId()
        val map = statusWatcher.getStatuses()
        val snapshot = map[key]

        val isOnline = isOnlineLocal
        val status = machineStatus
        val lastUpdate = lastUpdateTime

        // Without a snapshot only the update time (-1), an UNKNOWN machine status and the offline
        // flag are posted; every other field keeps its previous value.
        if (snapshot == null) {
            lastUpdate.postValue(-1L)
            status.postValue(MachineStatus(MachineStatus.Condition.UNKNOWN, -1, ""))
            isOnline.postValue(false)
            return
        }

        lastUpdate.postValue(snapshot.communicationUptime)
        communicationStatus.postValue(snapshot.communicationStatus)
        status.postValue(snapshot.machineStatus)
        // Reading deviceInfo.value keeps the type and colors from init, because postValue replaces
        // the whole SuppliesInfo object.
        val info = deviceInfo.value
        deviceInfo.postValue(
            SuppliesInfo(
                info?.type,
                info?.colors,
                snapshot.suppliesStatus,
                snapshot.cartridgeCountMode,
                deviceInfo.value?.enabled,
            )
        )
        firmwareInfo.postValue(snapshot.firmwareUpdateStatus)
        snapshot.firmwareAutoUpdateStatus?.let { firmUpdateFunction.postValue(it.selfFirmUpdateFunction) }
        publicUserLockStatus.postValue(snapshot.secureFunctionLockStatus)
        supplyStatus.postValue(snapshot.cartridgeNumbersStatus)

        isOnline.postValue(snapshot.communicationStatus == CommunicationStatus.ONLINE_LOCAL)
        // True only when the device is ONLINE_LOCAL and the snapshot reports existsFirmwareUpdate
        // as exactly true.
        isOnlineWithService.postValue(snapshot.communicationStatus == CommunicationStatus.ONLINE_LOCAL && snapshot.firmwareUpdateStatus.existsFirmwareUpdate == true)

        // firmUpdateCapable changes only while the device is ONLINE_LOCAL; in any other state it
        // keeps its last value.
        if (snapshot.communicationStatus == CommunicationStatus.ONLINE_LOCAL) {
            val device = GlobalContext.get().get<DeviceRegistry>().selected
            val function = device.getStatusFunction().capability.phoenixMibSupport
            if (function != null) {
                firmUpdateCapable.postValue(function)
            } else {
                // When the capability is still unknown, availability is queried on IO, and true is
                // posted if it stays null after the query.
                launch(Dispatchers.IO) {
                    device.getStatusFunction().updateAvailability(device)
                    firmUpdateCapable.postValue(device.getStatusFunction().capability.phoenixMibSupport ?: true)
                }
            }
        }

        // Runs only when online services are listed for this serial number; first throws
        // NoSuchElementException if that list has no BUY_GENUINE entry.
        onlineService.onlineServices[selectedDevice.value?.serialNumber]?.let { services ->
            hasGenuineSupplyLink.postValue(
                PrinterCatalog.isSupportedModel(
                    GlobalContext.get().get<DeviceRegistry>().selected
                ).not() && PrinterCatalog.isRegionEligible(GlobalContext.get().get<DeviceRegistry>().selected).not() &&
                        services.first { it.service == OnlineService.BUY_GENUINE }.let { info ->
                            info.isSupported &&
                                    snapshot.suppliesStatus.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE)
                                        ?.let { it != true } ?: true
                        }
            )
            // hasGenuineSupplyLink requires the region not to be eligible, while this value
            // requires it to be eligible, so the two are never both true.
            isGenuineSupplyAvailable.postValue(
                PrinterCatalog.isRegionEligible(GlobalContext.get().get<DeviceRegistry>().selected) &&
                        services.first { it.service == OnlineService.BUY_GENUINE }.let { info ->
                            info.isSupported &&
                                    snapshot.suppliesStatus.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE)
                                        ?.let { it != true } ?: true
                        }
            )

        }

        // Posted even when no online services exist for the device, and it does not depend on
        // BUY_GENUINE support.
        isGenuineSupplyOk.postValue(
            PrinterCatalog.isSupportedModel(
                GlobalContext.get().get<DeviceRegistry>().selected
            ) && snapshot.suppliesStatus.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE)
                ?.let { it != true } ?: true
        )
    }

    /**
     * True while online locally, without P2P, and firmUpdateCapable is set.
     */
    fun shouldShowChargeService(): Boolean {
        // Unset values count as false, and a null device passes the P2P check because null is not
        // equal to true.
        return isOnlineLocal.value == true
                && selectedDevice.value?.isP2pConnecting() != true
                && firmUpdateCapable.value == true
    }

    /**
     * Whether a listed model reports machine warning 70068 while reachable.
     */
    fun hasSupplyWarning(): Boolean {
        // Returns false when no device is selected or its model name is not in dcpModels.
        selectedDevice.value?.let {
            if (SupportedModelNames.dcpModels.any { model -> it.getModelName() == model }.not()) {
                return false
            }
        } ?: return false
        // A null communicationStatus passes the check, because only an explicit OFFLINE blocks the
        // warning.
        return machineStatus.value?.condition == MachineStatus.Condition.WARNING
                && machineStatus.value?.uStatusCode == 70068 && communicationStatus.value != CommunicationStatus.OFFLINE
    }

    /**
     * The observer is removed and any P2P link is dropped before the scope is cancelled, which
     * also stops pending IO jobs such as the availability query.
     */
    override fun onCleared() {
        super.onCleared()
        statusWatcher.removeObserver(eventListener)
        if (selectedDevice.value?.isP2pConnecting() == true) {
            selectedDevice.value?.disconnectP2p()
        }
        coroutineScope.cancel()
    }

    private suspend fun connectP2p(model: DeviceSettingViewModel): Unit = with(model) {
        // Continues only when the device already reports isP2pConnecting as true; otherwise
        // nothing is connected and the loading flag is left as it is.
        if (selectedDevice.value?.isP2pConnecting() != true) return
        isChargeServiceLoading.postValue(true)
        try {
            selectedDevice.value?.connectP2p()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed connection is shown as OFFLINE instead of being thrown to the caller, so
            // forced polling in initFirstOnlyOnce still starts afterwards.
            communicationStatus.postValue(CommunicationStatus.OFFLINE)
        } finally {
            isChargeServiceLoading.postValue(false)
        }
    }

    /**
     * Communication and device exceptions are converted as they are; any other exception becomes
     * the cause of an InitializationUnknownException labelled "Internal Error" with code 0 before
     * the conversion.
     */
    private fun postInitError(model: DeviceSettingViewModel, e: Exception) {
        model.initError.postValue(
            when (e) {
                is InitializationCommunicationException -> CommonUtils.resolveService(e.toRalviRexException())
                is DeviceException -> CommonUtils.resolveService(e.toRalviRexException())
                else -> CommonUtils.resolveService(
                    InitializationUnknownException(
                        "Internal Error",
                        0,
                        e
                    ).toRalviRexException()
                )
            }
        )
    }
}
