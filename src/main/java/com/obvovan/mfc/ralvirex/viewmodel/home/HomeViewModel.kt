/*
 * Backs the home screen by mirroring the device registry, status watcher, menu list, badge state
 * and account services into LiveData fields that the screen observes. The init block builds the
 * device strip and menu, registers one listener on six sources and requests a firmware status
 * refresh. onSenderEvent then routes each notification, by sender type and a string tag, to the
 * code that rebuilds the affected fields. Work that may block runs on the IO dispatcher inside a
 * MainScope and reports back with postValue or a switch to Main. onCleared unregisters the same
 * six sources and cancels that scope.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.home.BadgeFlags
import com.obvovan.mfc.ralvirex.model.home.HomeController
import com.obvovan.mfc.ralvirex.model.home.HomeItemList
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindService
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesService
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ink.supplies.PrinterCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import app.releasenote.ReleaseNoteSource
import app.ui.observe.DeviceEvent
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineScope is implemented by delegating to a private MainScope, so launch uses the main
 * dispatcher unless another is passed, as the IO calls below do. Cancelling that scope in
 * onCleared stops all coroutines launched by this class.
 */
class HomeViewModel : BaseViewModel(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val homeIconRepository: HomeController = get()
    val deviceRepository: DeviceRegistry = get()
    val homeMenuRepository: HomeItemList = get()
    /**
     * Upper bound read by loadDevices: with 4 registered devices a slot is still free, and with 5
     * none is.
     */
    val maxDeviceCount = 5
    val statusWatcher: StatusWatcher = get()
    private val suppliesService: SuppliesService = get()
    private val bPlusService: BplusRemindService = get()
    private val accountService: AccountService = get()
    private val tokenService: RemoteInitializeService = get()
    val currentDevice = MutableLiveData<Device>()
    /**
     * Holds the registered devices in registry order, followed by one EmptyDevice entry, so once
     * loaded the list always has at least one entry. It is null only until loadDevices first runs.
     */
    val deviceItems = MutableLiveData<List<HomeDeviceState>?>()
    val menuItems = MutableLiveData<List<HomeUiState>>()
    /**
     * Read once at construction; nothing in this class updates it afterwards.
     */
    val releaseNote = MutableLiveData<ReleaseNote?>(get<ReleaseNoteSource>().getLatestReleaseNote())

    val showMenuIcons = MutableLiveData(false)
    val showExtraIcons = MutableLiveData(false)
    /**
     * Null while checkSetup is working, then true or false once the setup state has been read.
     */
    val setupPending = MutableLiveData<Boolean?>()
    /**
     * Raised only the first time supplies run low on a supported model, guarded by a stored
     * preference flag.
     */
    private val basketLowShown = MutableLiveData(false)

    /**
     * Reset to null when the selected device changes and refilled from the next status update.
     */
    var communicationStatus: CommunicationStatus? = null

    val supplyLow = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val firmwareUpdating = MutableLiveData(false)
    // The account's sign-in is offered (menu's login_logout item) while the account service is available.
    val accountLoggedIn = MutableLiveData(accountService.isAccountAvailable())

    val firmwareUpdateAvailable = MutableLiveData(false)
    val guideShown = MutableLiveData(false)
    val bplusRemind = MutableLiveData(false)
    val tokenExpired = MutableLiveData(false)
    /** The selected device's state for the online services, set with each status update. */
    val serviceState = MutableLiveData<DeviceStateForService>()

    /**
     * Recomputed only when currentDevice changes, with the same rule as showMenuIcons. A badge
     * change on its own updates showMenuIcons through updateIconVisibility but not this field.
     */
    val canShowIcons = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(currentDevice) {
            mediator.value = homeIconRepository.state.contains(BadgeFlags.DEVICE_DOWN) ||
                    homeIconRepository.state.contains(BadgeFlags.UPDATE_AVAILABLE)
        }
    }

    /**
     * Follows the same rule as showExtraIcons, but it is recomputed only on a change of
     * currentDevice.
     */
    val canShowExtra = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(currentDevice) {
            mediator.value = homeIconRepository.state.contains(BadgeFlags.NOT_DOWNLOADED)
        }
    }

    /**
     * The device list is built before the current device is published, and the listeners are
     * registered only after the first values are set. A firmware status refresh is requested only
     * for a real selection, never for EmptyDevice.
     */
    init {
        loadDevices()
        currentDevice.value = deviceRepository.selected
        communicationStatus = null
        refreshMenu()

        deviceRepository.addObserver(eventListener)
        homeMenuRepository.addObserver(eventListener)
        homeIconRepository.addObserver(eventListener)
        statusWatcher.addObserver(eventListener)
        (accountService as DeviceEvent).addObserver(eventListener)
        tokenService.addObserver(eventListener)

        updateIconVisibility()
        if (deviceRepository.selected !is EmptyDevice) {
            statusWatcher.startForceUpdating(
                deviceRepository.selected.serialNumber,
                listOf(StatusFunction.Target.FIRMWARE_STATUS),
                null
            )
        }
    }

    // Runs the remote update for previously enrolled devices once, then remembers that it was done.
    private suspend fun changeProcessOfEnrollDeviceState() {
        val preferenceStore: PreferenceStore = get()
        // A missing value counts as false, so the update runs on first launch. The flag is written
        // only after the update call returns, so an exception thrown there leaves it unset for the
        // next try.
        val isAppLogEnroll = preferenceStore.getBoolean("info.applog.brother_plus_version.opened", null)?:false
        if (!isAppLogEnroll) {
            tracker.debug("HomeViewModel::initialize.updateUncompletedOldDevice()", null)
            getKoin().scopeRegistry.rootScope.get<RemoteInitializeService>().updateUncompletedOldDevice()
            preferenceStore.putBoolean("info.applog.brother_plus_version.opened", true)
            tracker.debug("HomeViewModel::changeProcessOfEnrollDeviceState finish", null)
        }
    }

    /**
     * Each branch matches a sender type together with a string tag and returns after handling; any
     * other pair is ignored.
     */
    override fun onSenderEvent(event: DeviceEvent, data: String) {
        when {
            event is DeviceRegistry && data == "current" -> {
                currentDevice.value = deviceRepository.selected
                communicationStatus = null
                return
            }

            event is DeviceRegistry && data == "devices" -> {
                loadDevices()
                return
            }

            event is HomeItemList && data == "tryUpdate" -> {
                loading.value = homeMenuRepository.isEditing()
                return
            }

            event is HomeItemList && data == "visibleIcons" -> {
                refreshMenu()
                return
            }

            event is HomeController && data == "current" -> {
                updateIconVisibility()
                return
            }

            event is StatusWatcher && data == "latestStatuses" -> {
                // With no device list yet, the whole branch returns here, so supplyLow,
                // communicationStatus and serviceState also keep their old values.
                val deviceStates = deviceItems.value ?: return
                for (deviceState in deviceStates) {
                    deviceState.status.value =
                        statusWatcher.getStatuses()[deviceState.device.serialNumber]
                }

                val device = currentDevice.value ?: return
                val status = statusWatcher.getStatuses()[device.serialNumber]
                val supplies = status?.suppliesStatus
                // An empty remaining-life map becomes null, so it is treated the same as missing
                // data and yields false below.
                val supplyColors =
                    supplies?.suppliesRemainingLives?.takeIf { colors -> colors.isNotEmpty() }
                // One color at LOW, EMPTY or EMPTY_WARNING is enough: one LOW color with all
                // others at any other level gives true, and no such color gives false.
                val isSupplyLow = supplyColors?.any {
                    when (it.value.value) {
                        SuppliesStatus.RemainingLife.LOW,
                        SuppliesStatus.RemainingLife.EMPTY,
                        SuppliesStatus.RemainingLife.EMPTY_WARNING -> true
                        else -> false
                    }
                } ?: false
                supplyLow.value = isSupplyLow

                if (isSupplyLow && PrinterCatalog.isSupportedModel(device)) {
                    // A missing subscription status, or a missing forbidden-link entry, counts as
                    // not forbidden.
                    val isForbidden = supplies?.subscriptionModeStatus?.let {
                        it[SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_LINK_TO_SUPPLY_SITE]
                    } ?: false

                    if (!isForbidden) {
                        // hasShown is null unless the stored flag is true, so a false or absent
                        // value shows the notice once and then stores true.
                        val hasShown =
                            (get<PreferenceStore>().getBoolean("basket_in.supplies_low.has_shown", false)).takeIf { it==true }
                        if (hasShown==null) {
                            basketLowShown.value = true
                            getKoin().scopeRegistry.rootScope.get<PreferenceStore>().putBoolean(
                                "basket_in.supplies_low.has_shown",
                                true
                            )
                        }
                    }
                }

                communicationStatus = status?.communicationStatus
                serviceState.value = tokenService.getServiceState()
                return
            }

            (event is AccountService || event is RemoteInitializeService) && data == "accountStatus" -> {
                accountLoggedIn.value = accountService.isAccountAvailable()
                return
            }
        }
    }

    /**
     * Acts only when the selected device reports a self-update function. Then the guide or update
     * flag is raised only while the device is reached on the local network and no update is
     * running.
     */
    fun checkFirmwareUpdate() {
        val device = deviceRepository.selected
        // The capability is refreshed when details are missing. Local devices still return right
        // after this.
        // The firmware auto-update capability is the schedule the device reports with its status.
        if (statusWatcher.getStatuses()[device.serialNumber]?.firmwareAutoUpdateStatus == null) {
            statusWatcher.startForceUpdating(device, listOf(StatusFunction.Target.FIRMWARE_STATUS), null)
        }
        if (deviceRepository.selected is EmptyDevice) return
        val details = statusWatcher.getStatuses()[deviceRepository.selected.serialNumber]?.firmwareAutoUpdateStatus ?: return
        val autoUpdateEnable = details.selfFirmUpdateFunction != null
        if (!autoUpdateEnable) return
        val serialNumber = deviceRepository.selected.serialNumber
        val status = statusWatcher.getStatuses()[serialNumber]
        // "0" is the default when no version is stored. In that case the current hostName is
        // saved, but the local romVersion stays "0", so the version comparison below is skipped on
        // this call.
        val romVersion = get<PreferenceStore>().getString("firm_auto_update.rom_version" + serialNumber, "0")?:"0"
        if (romVersion == "0") saveRomVersion()

        if (status != null && status.communicationStatus == CommunicationStatus.ONLINE_LOCAL) {
            // Returns while an update is running and also while the flag is null.
            if (firmwareUpdating.value != false) return
            when (status.firmwareAutoUpdateStatus?.selfFirmUpdateFunction) {
                SelfFirmUpdateFunction.OFF -> {
                    val hasShown =
                        get<PreferenceStore>().getBoolean("firm_auto_update.show_guide_dialog" + serialNumber, false)?:false
                    // This method only reads the guide flag, so guideShown is raised again on
                    // every call while the stored flag stays false.
                    if (hasShown == true) return
                    guideShown.value = true
                }

                SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE -> {
                    if (romVersion == "0") return
                    val currentVersion = deviceRepository.selected.hostName
                    if (romVersion.isEmpty() || currentVersion.isEmpty()) return
                    // Everything except digits and dots is stripped before parsing, so "Ver1.20"
                    // becomes 1.20. A string left with no digits, or with two or more dots, ends
                    // the check without raising the flag.
                    val current = currentVersion.replace("[^0-9.]".toRegex(), "").toBigDecimalOrNull() ?: return
                    val previous = romVersion.replace("[^0-9.]".toRegex(), "").toBigDecimalOrNull() ?: return
                    // BigDecimal.compareTo ignores scale. A stored 1.10 against a host value of
                    // 1.20 gives 1 and raises the flag, while 1.2 against 1.20 gives 0 and does
                    // not.
                    val compareValue = current.compareTo(previous)
                    if (compareValue <= 0) return
                    firmwareUpdateAvailable.value = true
                }

                else -> {}
            }
        }
    }

    /**
     * With three devices plus the trailing empty entry, the size is 4. Index 0 can only move
     * right, index 2 only left since 2 < 2 fails, and index 1 both ways. A list holding only the
     * empty entry allows no move, and a device that is not found gives index -1 and false.
     */
    fun canMoveDevice(device: Device?, isLeftMove: Boolean): Boolean {
        if (device == null) return false
        val deviceList = deviceItems.value
        if (deviceList == null || deviceList.size == 1) return false
        val index = deviceList.map { it.device }.indexOf(device)
        // The first entry cannot move left and the last entry cannot move right. The trailing
        // empty entry is not a position to move into.
        return index >= 0 && if (isLeftMove) {
            index != 0
        } else {
            index < deviceList.size - 2
        }
    }

    /**
     * setupPending is cleared to null first, so observers can tell a running check from a finished
     * one. The enrollment update finishes before the setup state is read on Main, and a non-null
     * activateUrl gives true even when no setup is running.
     */
    fun checkSetup(activateUrl: Uri?) {
        launch(Dispatchers.IO) {
            setupPending.postValue(null)
            changeProcessOfEnrollDeviceState()
            withContext(Dispatchers.Main) {
                val hasPending = get<SetupService>().isSetupRunning()
                tracker.debug("HomeViewModel::checkSetup hasPending = $hasPending", null)
                setupPending.value = hasPending || activateUrl != null
            }
        }
    }

    /**
     * Stores the selected device's hostName as its version under a key suffixed with its serial
     * number, so each device keeps its own value.
     */
    private fun saveRomVersion() {
        val serialNumber = deviceRepository.selected.serialNumber
        val hostName = deviceRepository.selected.hostName
        get<PreferenceStore>().putString("firm_auto_update.rom_version" + serialNumber, hostName)
    }

    private fun updateIconVisibility() {
        showMenuIcons.value = homeIconRepository.state.contains(BadgeFlags.DEVICE_DOWN) ||
                homeIconRepository.state.contains(BadgeFlags.UPDATE_AVAILABLE)

        showExtraIcons.value = homeIconRepository.state.contains(BadgeFlags.NOT_DOWNLOADED)
    }

    /**
     * Every entry, the trailing empty one included, carries the same availableSlot flag. Statuses
     * come from the watcher's current snapshot, and the empty entry has none.
     */
    private fun loadDevices() {
        val devices = deviceRepository.devices
        val availableSlot = devices.size < maxDeviceCount
        deviceItems.value = devices.map { device ->
            HomeDeviceState(
                device,
                availableSlot,
                statusWatcher.getStatuses()[device.serialNumber]
            )
        } + HomeDeviceState(EmptyDevice(), availableSlot, null)
    }

    /**
     * Every item is enabled. The basket_in badge reads supplyLow at call time, so it is only as
     * current as the last call, and supply_service is flagged while its tap count for the selected
     * device is not limited.
     */
    fun refreshMenu() {
        menuItems.value = homeMenuRepository.visibleItems.map { item ->
            HomeUiState(
                item,
                true,
                item.id == "basket_in" && supplyLow.value == true,
                item.id == "supply_service" && !get<DeviceCountTracker>().isCountLimited(
                    deviceRepository.selected,
                    CountType.SUPPLY_SERVICE_TAP
                )
            )
        }.toList()
    }

    /**
     * The selected device is read inside the IO coroutine, and the result is posted because the
     * coroutine is off the main thread.
     */
    fun validateBplusRemindAsync() {
        launch(Dispatchers.IO) {
            val device = deviceRepository.selected
            bplusRemind.postValue(bPlusService.isRemindRequired(device))
        }
    }

    /**
     * Skipped when the region check fails or no registration is in progress. loading is set on the
     * calling thread and cleared from IO with postValue. An empty service id clears loading
     * without touching tokenExpired. INVALID logs out and raises tokenExpired, while VALID and
     * UNKNOWN set it to false.
     */
    fun validateTokenExpired() {
        tracker.debug("start", null)
        if (!RegionUtil.isCurrentUserBrotherPlusRegion() || !tokenService.isRegistering) {
            return
        }
        loading.value = true
        launch(Dispatchers.IO) {
            val token = tokenService.serviceId
            if (token.isEmpty()) {
                loading.postValue(false)
                return@launch
            }

            when (accountService.validateToken(token)) {
                AccountService.TokenValidity.INVALID -> {
                    tokenService.logout()
                    tokenExpired.postValue(true)
                }

                AccountService.TokenValidity.VALID, AccountService.TokenValidity.UNKNOWN -> {
                    tokenExpired.postValue(false)
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Removes the listener from the same six sources registered in init, then cancels the scope so
     * pending coroutines stop before posting to this cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        deviceRepository.removeObserver(eventListener)
        homeMenuRepository.removeObserver(eventListener)
        homeIconRepository.removeObserver(eventListener)
        statusWatcher.removeObserver(eventListener)
        (accountService as DeviceEvent).removeObserver(eventListener)
        tokenService.removeObserver(eventListener)
        scope.cancel()
    }
}
