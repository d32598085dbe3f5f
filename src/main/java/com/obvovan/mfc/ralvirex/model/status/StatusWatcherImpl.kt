/*
 * Polls device status in the background, keeps one status snapshot per device serial number, saves
 * the snapshots as JSON when the app pauses and loads them again in initialize(), and notifies
 * observers after each change. initialize() must run first, because startPolling() throws until it
 * has. startPolling() then launches a loop that sets up the selected device, fetches its status,
 * and sleeps until the next round. fetchStatus() tries the local status function first, may fall
 * back to the remote status function, and may look the device up again by address. Lifecycle pause
 * and resume stop and restart the loop through the pausePending flag and the state.
 */
package com.obvovan.mfc.ralvirex.model.status

import app.ui.observe.DeviceEvent
import android.os.SystemClock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.functions.P2pDeviceProvider
import app.discovery.DeviceEndpoint
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import app.ui.observe.ObserverHandle

import com.galbeza.bloomsdk.capability.AddressFinder
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.remotestatus.RemoteStatusFunction
import com.galbeza.bloomsdk.remotestatus.RemoteStatusResult
import com.galbeza.bloomsdk.status.CartridgeNumbersStatus
import com.galbeza.bloomsdk.status.DeviceLogStatus
import com.galbeza.bloomsdk.status.ModelInfo
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.galbeza.bloomsdk.status.SecureFunctionLockStatus
import com.galbeza.bloomsdk.status.SupplyStatus
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.StatusResult
import com.galbeza.bloomsdk.status.StatusUpdateMode
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher.State
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleRegistrar
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.Gson

import java.io.File
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import logging.Logger

import org.koin.core.context.GlobalContext

class StatusWatcherImpl : ObservableStore(onMainThread = true), StatusWatcher, LifecycleEventObserver, ObserverHandle, CoroutineScope,
    LifecycleObserver {
    /**
     * Every coroutine started by launch in this class runs on the IO dispatcher, so the blocking
     * SDK calls in fetchStatus stay off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    // lock for status variables
    private val lock = ReentrantLock()

    // serializes status fetches
    private val pollLock = ReentrantLock()

    /**
     * Resolved from the Koin global context when the object is built, so Koin must be started
     * before this class is created.
     */
    val logger: Logger = GlobalContext.get().get()

    /**
     * Keyed by device serial number; loaded from the JSON file in initialize() and written back on
     * ON_PAUSE.
     */
    private var statuses: MutableMap<String, DeviceStatusSnapshot> = mutableMapOf()

    /**
     * Set on ON_PAUSE and read once per loop round: the loop sees it before polling, moves to
     * PAUSED and ends its coroutine.
     */
    var pausePending = false
    /**
     * Set by startPolling and when the selected device changes; the next loop round redoes the
     * remote-status setup and then clears it.
     */
    var setupPending = false
    private var state: State = State.NOT_INITIALIZED
    override fun getState(): State {
        lock.withLock {
            return state
        }
    }

    /**
     * Uptime in milliseconds of the last remote fetch for each device. A value of 0 means the last
     * fetch was local or the entry was reset, so the loop treats the remote data as stale.
     */
    private var lastUpdateTimes = LinkedHashMap<String, Long>()

    /**
     * Extra targets merged into the next polling round together with pollingTargets.
     */
    private val pendingTargets = mutableListOf<StatusFunction.Target>()

    /**
     * Reports false at once when no registered device has this serial number or its status
     * function is unavailable. Otherwise the callback runs on the IO thread after fetchStatus
     * returns and receives true whatever the fetch result was. With shouldIgnoreOffline false, a
     * failed local fetch still writes a new snapshot.
     */
    override fun startForceUpdating(
        deviceID: String,
        targets: List<StatusFunction.Target>,
        callback: ((String, Boolean) -> Unit)?
    ) {
        val device = GlobalContext.get().get<DeviceRegistry>().devices.find {
            it.serialNumber == deviceID
        }
        if (device == null || !device.getStatusFunction().getAvailable()) {
            callback?.let { it(deviceID, false) }
            return
        }
        launch {
            fetchStatus(
                deviceID,
                device,
                targets,
                shouldIgnoreOffline = false,
                shouldFetchRemoteStatus = device.remoteStatusFunction?.state == RemoteStatusFunction.State.READY
            )
            callback?.let { it(deviceID, true) }
        }
    }

    /**
     * Same as the serial-number overload, but takes the device directly instead of looking it up
     * in the DeviceRegistry.
     */
    override fun startForceUpdating(
        device: Device,
        targets: List<StatusFunction.Target>,
        callback: ((String, Boolean) -> Unit)?
    ) {
        if (!device.getStatusFunction().getAvailable()) {
            callback?.let { it(device.serialNumber, false) }
            return
        }
        launch {
            fetchStatus(
                device.serialNumber,
                device,
                targets,
                shouldIgnoreOffline = false,
                shouldFetchRemoteStatus = device.remoteStatusFunction?.state == RemoteStatusFunction.State.READY
            )
            callback?.let { it(device.serialNumber, true) }
        }
    }

    /**
     * A change to the "current" device only flags setup for the next loop round. A change to
     * "devices" drops snapshots of devices no longer registered; the keys are copied to an array
     * first so entries can be removed while iterating.
     */
    override fun onPropertyChanged(store: DeviceEvent, key: String) {
        if (store is DeviceRegistry) {
            if (key == "current") {
                lock.withLock {
                    setupPending = true
                }
            } else if (key == "devices") {
                val ids = GlobalContext.get().get<DeviceRegistry>().devices.map { it.serialNumber }
                lock.withLock {
                    statuses.keys.toTypedArray().forEach {
                        if (!ids.contains(it)) {
                            statuses.remove(it)
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts the loop only from PAUSED or FORBIDDEN; any other initialized state means a loop is
     * already running, so the call returns.
     */
    override fun startPolling() {
        logger.info("StatusWatcherImpl::startPolling() called")

        val state = lock.withLock {
            state
        }
        if (state == State.NOT_INITIALIZED) {
            throw IllegalAccessError("Need to initialize")
        }
        if (state != State.PAUSED && state != State.FORBIDDEN) {
            return
        }

        lock.withLock {
            setupPending = true
            this.state = State.READY
        }
        logger.info("StatusWatcherImpl::startPolling() state=READY")

        launch {
            while (true) {
                // Taken before the round's work so the later delay subtracts the time spent
                // polling.
                val lastPollTime = SystemClock.uptimeMillis()
                val setup = lock.withLock {
                    setupPending
                }
                // Device setup: for the selected device, reset its remote timestamp to 0 and
                // subscribe the remote status function to supplies and secure-function-lock status
                // if it has not been initialized yet.
                if (setup) {
                    lock.withLock {
                        this@StatusWatcherImpl.state = State.DEVICE_SETUP
                    }
                    logger.info("StatusWatcherImpl::startPolling() state=DEVICE_SETUP")

                    logger.info("StatusWatcherImpl::setupDevice()")

                    val device = GlobalContext.get().get<DeviceRegistry>().selected
                    val remoteStatusFunction = device.remoteStatusFunction
                    if (remoteStatusFunction != null
                        && remoteStatusFunction.getAvailable()
                    ) {
                        lock.withLock {
                            // A value of 0 makes the first remote-eligible round see the remote
                            // data as stale, so that round may fall back to remote status.
                            lastUpdateTimes[device.serialNumber] = 0L
                        }
                        if (remoteStatusFunction.state == RemoteStatusFunction.State.NOT_INITIALIZED) {
                            remoteStatusFunction.initSubscription(
                                arrayOf(
                                    StatusFunction.Target.SUPPLIES_STATUS,
                                    StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS
                                )
                            )
                        }
                    }

                    lock.withLock {
                        this@StatusWatcherImpl.state = State.READY
                        setupPending = false
                    }
                    logger.info("StatusWatcherImpl::startPolling() state=READY")
                }

                lock.withLock {
                }

                val pauseRequested = lock.withLock {
                    pausePending
                }
                // Pause is checked between rounds only, so a fetch already running finishes before
                // the loop stops.
                if (pauseRequested) {
                    lock.withLock {
                        this@StatusWatcherImpl.state = State.PAUSED
                        pausePending = false
                    }
                    logger.info("StatusWatcherImpl::startPolling() state=PAUSED")
                    return@launch
                }

                lock.withLock {
                    this@StatusWatcherImpl.state = State.POLLING
                }
                logger.info("StatusWatcherImpl::startPolling() state=POLLING")

                logger.info("StatusWatcherImpl::doPolling()")
                val device = GlobalContext.get().get<DeviceRegistry>().selected
                val deviceId = device.serialNumber
                // While a P2P connection is in progress the round skips the fetch but still waits
                // out the interval.
                if (!device.isP2pConnecting()) {
                    val targets = pendingTargets
                    val newTargets = lock.withLock {
                        // Pending targets are merged with the fixed polling targets; duplicates
                        // are passed on as they are.
                        targets + pollingTargets
                    }

                    lock.withLock {
                        pendingTargets.removeAll(targets)
                    }

                    val lastTime =
                        lock.withLock {
                            lastUpdateTimes[deviceId] ?: 0L
                        }
                    // Without a READY remote function there is no fallback, so a failed local
                    // fetch writes an OFFLINE snapshot.
                    if (device.remoteStatusFunction?.state !=
                        RemoteStatusFunction.State.READY
                    ) {
                        fetchStatus(
                            deviceId,
                            device,
                            newTargets,
                            shouldIgnoreOffline = false,
                            shouldFetchRemoteStatus = false
                        )
                    } else {
                        // Example: the last remote fetch was 30 000 ms ago, which is not over 60
                        // 000, so the else branch runs with shouldIgnoreOffline true. A failed
                        // local fetch then only refreshes communicationUptime and keeps the remote
                        // snapshot. After 60 000 ms a failure triggers a new remote fetch.
                        val duration = SystemClock.uptimeMillis() - lastTime
                        if (lock.withLock { duration > staleThresholdSec * 1000L }) {
                            // the last remote update is stale: fall back to remote status when the local fetch fails
                            fetchStatus(
                                deviceId,
                                device,
                                newTargets,
                                shouldIgnoreOffline = false,
                                shouldFetchRemoteStatus = true
                            )

                        } else {
                            // A recent remote snapshot is kept when the local fetch fails; a
                            // successful local fetch replaces it and resets the timestamp to 0.
                            fetchStatus(
                                deviceId,
                                device,
                                newTargets,
                                shouldIgnoreOffline = true,
                                shouldFetchRemoteStatus = false
                            )
                        }
                    }
                }


                lock.withLock {
                    this@StatusWatcherImpl.state = State.READY
                }
                logger.info("StatusWatcherImpl::startPolling() state=READY")

                val doneTime = SystemClock.uptimeMillis()
                // Example: a round that took 1 200 ms waits 5 000 − 1 200 = 3 800 ms; a round that
                // took 4 500 ms gives 500 ms, which is raised to the 2 000 ms floor.
                var interval = (lock.withLock { pollingIntervalSec } * 1000L - (doneTime - lastPollTime))
                if (interval < minPollingIntervalSec * 1000L) {
                    interval = (minPollingIntervalSec * 1000L)
                }
                logger.info("StatusWatcherImpl::startPolling() interval=$interval")
                delay(interval)
            }
        }
    }

    /**
     * Registers for process lifecycle and device registry events, loads the saved snapshots and
     * ends in FORBIDDEN, the state from which startPolling is allowed to begin.
     */
    override fun initialize() {
        GlobalContext.get().get<ProcessLifecycleRegistrar>().attachObserver(this)
        GlobalContext.get().get<DeviceRegistry>().addObserver(this)

        logger.info("StatusWatcherImpl::load()")
        lock.withLock {
            // Remote timestamps are not saved, so every device starts out treated as stale after
            // loading.
            lastUpdateTimes = LinkedHashMap()
            try {
                val directory =
                    GlobalContext.get().get<DirectoryProvider>()
                        .getDirectory(DirectoryType.STATUS)
                val file = File(directory, statusFileName)
                if (file.exists()) {
                    // The type field of this object tells Gson the generic map type to build;
                    // without it the values would not come back as DeviceStatusSnapshot.
                    val listType = SupplyStatusMapType()
                    val json = file.readText()

                    val persistent: MutableMap<String, DeviceStatusSnapshot> = Gson().fromJson(json, listType.type)
                    statuses = persistent
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        lock.withLock {
            state = State.FORBIDDEN
        }
    }

    override fun getCurrentDeviceId(): String {
        return GlobalContext.get().get<DeviceRegistry>().selected.serialNumber
    }

    /**
     * Returns new snapshot copies and hides live fields once they are old. With a 5 s polling
     * interval the limit is 1000 × (1 + 5) = 6 000 ms: a snapshot written 6 500 ms ago comes back
     * with null communicationStatus and machineStatus, while supplies, firmware and the other
     * fields stay.
     */
    override fun getStatuses(): Map<String, DeviceStatusSnapshot> {
        lock.withLock {
            val now = SystemClock.uptimeMillis()
            return statuses.map {
                val stale = (now - it.value.communicationUptime) >= 1000 * (1 + pollingIntervalSec)
                Pair(
                    it.key,
                    DeviceStatusSnapshot(
                        communicationUptime = it.value.communicationUptime,
                        communicationStatus = it.value.communicationStatus.takeIf { !stale },
                        machineStatus = it.value.machineStatus.takeIf { !stale },
                        suppliesStatus = it.value.suppliesStatus,
                        firmwareUpdateStatus = it.value.firmwareUpdateStatus,
                        firmwareAutoUpdateStatus = it.value.firmwareAutoUpdateStatus,
                        secureFunctionLockStatus = it.value.secureFunctionLockStatus,
                        cartridgeNumbersStatus = it.value.cartridgeNumbersStatus,
                        cartridgeCountMode = it.value.cartridgeCountMode,
                        statusDate = it.value.statusDate,
                        usageStatus = it.value.usageStatus
                    )
                )
            }.toMap()
        }
    }

    /**
     * Returns the stored snapshot as is, without the staleness filter that getStatuses applies.
     */
    override fun getStatus(deviceId: String): DeviceStatusSnapshot? {
        lock.withLock {
            return statuses[deviceId]
        }
    }

    /**
     * Changes only an existing snapshot; for an unknown device nothing is stored or notified.
     * Observers are notified after the lock is released.
     */
    override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) {
        var notify = false

        lock.withLock {
            statuses[deviceId]?.let {
                statuses[deviceId] = it.copy(cartridgeCountMode = mode)
                notify = true
            }
        }

        if (notify) {
            notifyObservers("latestStatuses")
        }
    }

    /**
     * An unknown serial number returns without invoking the callback. The callback gets true only
     * when the SDK returns StatusResult.SUCCESS, and "deviceLogStatus" is notified after either
     * outcome.
     */
    override fun startSettingDeviceLogStatus(
        deviceId: String,
        logStatus: StatusFlags,
        callback: ((Boolean) -> Unit)?
    ) {
        val device = GlobalContext.get().get<DeviceRegistry>().devices.find {
            it.serialNumber == deviceId
        }
        if (device == null) {
            return
        }
        launch {
            device.getStatusFunction().setDeviceLogStatus(device, logStatus.toDeviceLogStatus()).let {
                callback?.invoke(it == StatusResult.SUCCESS)
            }
            notifyObservers("deviceLogStatus")
        }
    }

    /**
     * Decides the firmware update info from the versions the device reports and the last known
     * info, and asks the firmware update server at most once per firmwareCheckIntervalDays while
     * no update is known.
     */
    private fun updateFirmwareStatus(
        devFirmStat: ModelInfo,
        lastKnownStatus: FirmwareUpdateInfo,
        device: Device
    ): FirmwareUpdateInfo {
        // Returns null when the device reports no versions and true when nothing is known yet.
        // When the counts differ, it returns true if the device list is empty, true if no device
        // entry matches a known one, and otherwise null. When the counts are equal, it returns
        // whether both maps are equal.
        fun firmwareVersionsEquals(
            deviceVersions: Map<String, String>?,
            knownVersions: Map<String, String>?
        ): Boolean? {
            if (deviceVersions == null) {
                return null
            }
            if (knownVersions == null) {
                return true
            }
            if (deviceVersions.size != knownVersions.size) {
                if (deviceVersions.isEmpty()) {
                    return true
                }
                return deviceVersions.none {
                    knownVersions[it.key] == it.value
                }.takeIf { it }
            }
            return deviceVersions == knownVersions
        }

        val isFirmwareChanged = firmwareVersionsEquals(
            devFirmStat.firmwareVersions,
            lastKnownStatus.firmwareStatus?.firmwareVersions
        )
        // Once the server has been checked and the helper gave false or null, the device is
        // refreshed. A false result resets the update flag; a null result keeps the previous flag.
        // Both take the current date and model info.
        if (lastKnownStatus.lastDateToCheckServer != null && isFirmwareChanged != true) {
            device.update()

            return if (isFirmwareChanged != null) {
                FirmwareUpdateInfo(false, Date(), devFirmStat)
            } else {
                val currentInfo = lastKnownStatus
                FirmwareUpdateInfo(currentInfo.existsFirmwareUpdate, Date(), devFirmStat)
            }
        }

        var updateInfo = lastKnownStatus
        // A known pending update skips the server check, so the earlier info is returned
        // unchanged.
        val containsServer = lastKnownStatus.existsFirmwareUpdate == true
        if (!containsServer) {
            val lastDateToCheckServer = Date()
            val lastDate = lastKnownStatus.lastDateToCheckServer?.time ?: 0L
            // Whole days by integer division: 6 days 23 hours gives 6, below the 7-day interval,
            // so no check yet. With no earlier date the start is epoch 0, which always passes.
            val period =
                (lastDateToCheckServer.time - lastDate) / (24 * 60 * 60 * 1000)
            if (period >= lock.withLock { firmwareCheckIntervalDays }) {
                val result =
                    GlobalContext.get().get<FirmwareUpdateChecker>()
                        .checkFirmwareUpdate(devFirmStat)
                // Connection failures keep the previous info, so the server
                // is asked again on the next FIRMWARE_STATUS fetch.
                if (result != FirmwareUpdateCheckResult.FAILED_TO_CONNECT_SERVER) {
                    updateInfo = FirmwareUpdateInfo(result == FirmwareUpdateCheckResult.EXISTS_UPDATE, lastDateToCheckServer, devFirmStat)
                }
            }
        }
        return updateInfo
    }

    /**
     * Fetches the targets over the local status function and builds the new snapshot. If the local
     * fetch fails, it either keeps the old snapshot (shouldIgnoreOffline) or uses remote status
     * (shouldFetchRemoteStatus and a READY remote function). It writes an offline result
     * otherwise. After a remote fallback or an OFFLINE result, it looks up the device's address
     * again.
     */
    private fun fetchStatus(
        deviceId: String,
        device: Device,
        targets: List<StatusFunction.Target>,
        shouldIgnoreOffline: Boolean,
        shouldFetchRemoteStatus: Boolean
    ) {
        val logger = logger
        val statusFunction = device.getStatusFunction()
        if (!statusFunction.getAvailable()) {
            return
        }
        pollLock.withLock {
            val engine = device.getPrintFunction().capability.engine
            // Laser and LED engines use the SDK's LONG update mode; the other engine types use
            // NORMAL.
            val updateMode = when (engine) {
                PrintEngineType.UNDEFINED,
                PrintEngineType.UNKNOWN,
                PrintEngineType.INKJET ->
                    StatusUpdateMode.NORMAL
                PrintEngineType.LED,
                PrintEngineType.LASER ->
                    StatusUpdateMode.LONG
                PrintEngineType.THERMAL ->
                    StatusUpdateMode.NORMAL
            }

            val response = statusFunction.updateStatus(device, targets.toTypedArray(), updateMode)
            logger.info("StatusWatcherImpl::doPolling() result=$response")

            // The return inside withLock leaves fetchStatus entirely, so no observer is notified
            // for an ignored failure. Only communicationUptime moves, which keeps the older
            // snapshot from turning stale in getStatuses.
            if (shouldIgnoreOffline && response != StatusResult.SUCCESS) {
                logger.info("StatusWatcherImpl::doPolling() ignore")
                lock.withLock {
                    statuses[deviceId]?.let {
                        val now = SystemClock.uptimeMillis()
                        statuses[deviceId] = it.copy(communicationUptime = now)
                    }
                }

                return
            }

            // Only reached after a failed local fetch. If the remote function is missing or not
            // READY, nothing is stored, but observers are still notified below.
            if (response != StatusResult.SUCCESS && shouldFetchRemoteStatus) {
                val remoteStatusFunction = device.remoteStatusFunction
                if (remoteStatusFunction != null
                    && remoteStatusFunction.state == RemoteStatusFunction.State.READY
                ) {
                    // The remote function is asked only for the two targets it was subscribed to
                    // during device setup.
                    val pollingTargets = targets.filter {
                        it in arrayOf(StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS, StatusFunction.Target.SUPPLIES_STATUS)
                    }.toTypedArray()

                    // The machine status first, then the narrowed mib targets; the first failure is the result.
                    val remoteStatusResult = remoteStatusFunction.updateMachineStatus()
                        .takeIf { it != RemoteStatusResult.SUCCESS } ?: remoteStatusFunction.updateMibStatus(pollingTargets)

                    // The old snapshot supplies the fields the remote status does not report:
                    // firmware info, auto-update info, cartridge numbers, count mode and usage.
                    val oldStatus = lock.withLock { statuses[deviceId] }

                    val now = SystemClock.uptimeMillis()
                    lock.withLock {
                        // Stamping now starts the 60-second window in which the loop ignores
                        // failed local fetches and keeps this remote snapshot.
                        lastUpdateTimes[deviceId] = now
                    }
                    val newStatus = DeviceStatusSnapshot(
                        communicationUptime = now,
                        communicationStatus = when (remoteStatusResult) {
                            RemoteStatusResult.SUCCESS -> {
                                CommunicationStatus.ONLINE_REMOTE
                            }
                            RemoteStatusResult.RESPONSE_HAS_ERROR -> {
                                CommunicationStatus.SERVER_ERROR_REMOTE
                            }
                            else -> {
                                CommunicationStatus.OFFLINE
                            }
                        },
                        machineStatus = remoteStatusFunction.machineStatus,
                        suppliesStatus = adjustLowInkStatus(remoteStatusFunction.suppliesStatus),
                        firmwareUpdateStatus = oldStatus?.firmwareUpdateStatus
                            ?: FirmwareUpdateInfo(null, null, null),
                        firmwareAutoUpdateStatus = oldStatus?.firmwareAutoUpdateStatus,
                        secureFunctionLockStatus = remoteStatusFunction.secureFunctionLockStatus.toPublicUserLockStatus(),
                        cartridgeNumbersStatus = oldStatus?.cartridgeNumbersStatus
                            ?: statusFunction.cartridgeNumbersStatus.toSupplyStatus(),
                        cartridgeCountMode = oldStatus?.cartridgeCountMode ?: CartridgeCountMode.ISO,
                        statusDate = if (response == StatusResult.SUCCESS) Date() else oldStatus?.statusDate,
                        // The SDK's status function reads no usage counter: the last one stays.
                        usageStatus = oldStatus?.usageStatus,
                    )
                    // Stored before the address lookup, so observers see the remote result even if
                    // the lookup fails.
                    lock.withLock {
                        statuses[deviceId] = newStatus
                    }

                    // Blocks this IO thread while pollLock is still held. Any missing network,
                    // address or lookup result ends the block quietly, and exceptions are only
                    // logged.
                    runBlocking {
                        try {
                            if (device.isP2pConnecting()) {
                                return@runBlocking
                            }
                            val addressFinder = GlobalContext.get().get<AddressFinder>()
                            val ip = addressFinder.find(
                                device.serialNumber,
                                network = device.connector.network ?: return@runBlocking
                            )
                                ?: return@runBlocking
                            val p2pDeviceProvider: P2pDeviceProvider =
                                GlobalContext.get().get()
                            val endpoint = DeviceEndpoint("", ip, null, null)
                            // The new connector points at the found IP, and the registry is told
                            // about the changed device so its observers can react.
                            device.connector = p2pDeviceProvider.createConnector(endpoint)
                            val deviceRegistry =
                                GlobalContext.get().get<DeviceRegistry>()
                            deviceRegistry.updateDevice(device)
                            logger.debug(
                                "StatusWatcherImpl::findAddress() replace address $ip for ${device.getModelName()}",
                                null
                            )
                        } catch (e: Exception) {
                            logger.info("StatusWatcherImpl::findAddress() error $e")
                        }
                    }
                }
            } else {
                // Despite its name, this holds the previous firmware update info, or an all-null
                // info when the device has no snapshot yet.
                val secureStatus = lock.withLock {
                    statuses[deviceId]?.firmwareUpdateStatus ?: FirmwareUpdateInfo(null, null, null)
                }

                val cartridgeCountMode = lock.withLock {
                    statuses[deviceId]?.cartridgeCountMode
                }

                // statusDate records the last successful local fetch; a failure keeps the previous
                // date, which may be null.
                val date =
                    if (response == StatusResult.SUCCESS) {
                        Date()
                    } else {
                        lock.withLock { statuses[deviceId]?.statusDate }
                    }

                val now = SystemClock.uptimeMillis()
                val newStatus = DeviceStatusSnapshot(
                    communicationUptime = now,
                    communicationStatus = if (response == StatusResult.SUCCESS) {
                        CommunicationStatus.ONLINE_LOCAL
                    } else {
                        CommunicationStatus.OFFLINE
                    },
                    machineStatus = statusFunction.machineStatus,
                    suppliesStatus = adjustLowInkStatus(statusFunction.suppliesStatus),
                    firmwareUpdateStatus = if (targets.contains(StatusFunction.Target.FIRMWARE_STATUS)) {
                        updateFirmwareStatus(
                            statusFunction.getModelInfo(),
                            secureStatus,
                            device
                        )
                    } else {
                        secureStatus
                    },
                    // The SDK's status function reads no auto-update schedule or usage counter: the last ones stay.
                    firmwareAutoUpdateStatus = lock.withLock { statuses[deviceId]?.firmwareAutoUpdateStatus },
                    secureFunctionLockStatus = statusFunction.secureFunctionLockStatus.toPublicUserLockStatus(),
                    cartridgeNumbersStatus = statusFunction.cartridgeNumbersStatus.toSupplyStatus(),
                    cartridgeCountMode = cartridgeCountMode
                        ?: CartridgeCountMode.ISO,
                    statusDate = date,
                    usageStatus = lock.withLock { statuses[deviceId]?.usageStatus }
                )
                lock.withLock {
                    statuses[deviceId] = newStatus
                    // Resetting to 0 makes the remote data count as stale, so after a local round
                    // the next failure may fall back to remote status at once.
                    lastUpdateTimes[deviceId] = 0L
                }

                // Only an offline local result triggers the address lookup; the steps match the
                // remote branch.
                if (newStatus.communicationStatus == CommunicationStatus.OFFLINE) {
                    runBlocking {
                        try {
                            if (device.isP2pConnecting()) {
                                return@runBlocking
                            }
                            val addressFinder = GlobalContext.get().get<AddressFinder>()
                            val ip = addressFinder.find(
                                device.serialNumber,
                                network = device.connector.network ?: return@runBlocking
                            )
                                ?: return@runBlocking
                            val p2pDeviceProvider: P2pDeviceProvider =
                                GlobalContext.get().get()
                            val endpoint = DeviceEndpoint("", ip, null, null)
                            device.connector = p2pDeviceProvider.createConnector(endpoint)
                            val deviceRegistry =
                                GlobalContext.get().get<DeviceRegistry>()
                            deviceRegistry.updateDevice(device)
                            logger.debug(
                                "StatusWatcherImpl::findAddress() replace address $ip for ${device.getModelName()}",
                                null
                            )
                        } catch (e: Exception) {
                            logger.info("StatusWatcherImpl::findAddress() error $e")
                        }
                    }
                }
            }
        }
        // Sent after pollLock is released; the two extra keys fire only when their targets were
        // part of this fetch.
        notifyObservers("latestStatuses")
        if (targets.contains(StatusFunction.Target.DEVICE_LOG_STATUS)) {
            notifyObservers("deviceLogStatus")
        }
        if (targets.contains(StatusFunction.Target.FIRMWARE_STATUS)) {
            notifyObservers("firmwareStatus")
        }
    }

    /**
     * Resume clears a pause the loop has not yet acted on, so a running loop simply continues. It
     * resets all remote timestamps and restarts the loop only if it had already stopped in PAUSED.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                logger.info("StatusWatcherImpl::onApplicationResume()")
                lock.withLock {
                    pausePending = false
                    lastUpdateTimes = LinkedHashMap()
                }

                val pause = lock.withLock {
                    state == State.PAUSED
                }
                if (pause) {
                    startPolling()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {

                logger.info("StatusWatcherImpl::onApplicationPause()")
                lock.withLock {
                    pausePending = true
                }

                // Saves under lock so the map cannot change while it is serialized; a write
                // failure propagates out of the lifecycle callback.
                logger.info("StatusWatcherImpl::saveData()")
                lock.withLock {
                    val directory =
                        GlobalContext.get().get<DirectoryProvider>()
                            .getDirectory(DirectoryType.STATUS)
                    File(directory, statusFileName).writeText(
                        SerializeUtil.toJson(statuses)
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The first function of type RemoteStatusFunction in the device's function list, or null when
     * the device has none.
     */
    private val Device.remoteStatusFunction: RemoteStatusFunction?
        get() {
            val remoteFunc = functions.filterIsInstance<RemoteStatusFunction>()

            return remoteFunc.firstOrNull()
        }

    companion object {
        // hides the low-ink warning when the subscription forbids displaying it
        fun adjustLowInkStatus(status: SuppliesStatus): SuppliesStatus
        {
            val colorStatuses = status.suppliesRemainingLives
            return status.subscriptionModeStatus?.get(SuppliesStatus.SubscriptionModeID.IS_FORBIDDEN_DISPLAY_INK_LOW)?.takeIf { it }?.let {
                if (colorStatuses.isNullOrEmpty()) {
                    // This return leaves adjustLowInkStatus itself, not only the let block.
                    return status
                } else {
                    colorStatuses.entries.fold(mutableMapOf<SuppliesColor, SuppliesStatus.IMRemainingLife>()) {
                            status2, (key, value0) ->
                        val value =
                            value0?: SuppliesStatus.IMRemainingLife(true, SuppliesStatus.RemainingLife.UNKNOWN)
                        status2.put(
                            key,
                            if (value.value == SuppliesStatus.RemainingLife.LOW) {
                                SuppliesStatus.IMRemainingLife(true, SuppliesStatus.RemainingLife.FULL)
                            } else {
                                value
                            }
                        )
                        status2
                    } as Map<SuppliesColor, SuppliesStatus.IMRemainingLife>
                }
            }?.let {
                SuppliesStatus(status.inkOrTonerLives, status.simpleCartridgeLives, status.subTankLives, status.isoLifePageCounts,
                    status.coverageLifePageCounts, status.isoCartridgeMaxPageCounts, status.coverageCartridgeMaxPageCounts, it,
                    status.simpleCartridgeLivesSub, status.subscriptionModeStatus, status.genuineStatus)
            }?:run {
                status
            }
        }
    }

    /**
     * Name of the snapshot file inside the STATUS directory, used both for loading and for saving.
     */
    val statusFileName = "latestStatuses.json"
    /**
     * Target length of a polling round in seconds; getStatuses also uses it, plus one second, as
     * the staleness limit.
     */
    val pollingIntervalSec: Int = 5
    /**
     * Age in seconds after which the last remote fetch counts as stale and a failed local fetch
     * may fall back to remote status.
     */
    val staleThresholdSec: Int = 60
    /**
     * Lower bound in seconds on the wait between rounds when a round runs long.
     */
    val minPollingIntervalSec = 2
    val firmwareCheckIntervalDays = 7
    /**
     * Targets fetched on every polling round; FIRMWARE_STATUS is not among them, so firmware is
     * checked only when a caller asks for it.
     */
    val pollingTargets: Array<StatusFunction.Target> = arrayOf(
        StatusFunction.Target.CARTRIDGE_NUMBERS_STATUS,
        StatusFunction.Target.MACHINE_STATUS,
        StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS,
        StatusFunction.Target.SUPPLIES_STATUS,
        StatusFunction.Target.DEVICE_LOG_STATUS
    )
}

// The SDK's status function reports its own status types; the snapshots keep the app's.
private fun SecureFunctionLockStatus.toPublicUserLockStatus() =
    PublicUserLockStatus(isLockedPublicUserPrint, isLockedPublicUserScan, isLockedPublicUserCopy)

/**
 * Copies the cartridge numbers into a new LinkedHashMap, which keeps the source order; null stays
 * null.
 */
private fun CartridgeNumbersStatus.toSupplyStatus() = SupplyStatus(cartridgeNumbers?.let { LinkedHashMap(it) })

/**
 * Copies the SDK's device log flags field by field into the DeviceLogStatus that
 * setDeviceLogStatus takes.
 */
private fun StatusFlags.toDeviceLogStatus() =
    DeviceLogStatus(mySoraClientEnabled, bocServicesEnabled, bocOpeHistoryEnabled, mySoraClientStatus)
