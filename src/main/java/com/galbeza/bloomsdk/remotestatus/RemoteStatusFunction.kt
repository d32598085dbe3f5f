/*
 * Fetches a device's printer status from a remote service and keeps it in public status snapshots.
 * updateAvailability or restored binds a device and picks up its RemoteFunction, whose token goes
 * with every request; clear drops both and resets the state. initSubscription must run first: it
 * subscribes the MIB ids built from the requested targets and moves the lock-guarded state toward
 * READY. updateMachineStatus and updateMibStatus then block the caller while they query the
 * service. They report a missing token or an unready state as a RemoteStatusResult, and replace
 * only the snapshots of the requested targets.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.Exclude
import com.galbeza.bloomsdk.device.Function
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remote.api.ApiClient
import com.galbeza.bloomsdk.remote.api.ApiClientImpl
import com.galbeza.bloomsdk.status.CartridgeNumbersStatus
import com.galbeza.bloomsdk.status.DeviceLogStatus
import com.galbeza.bloomsdk.status.FirmwareStatus
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.SecureFunctionLockStatus
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Open for subclassing; the function stays unavailable until updateAvailability finds every remote
 * and status function on the device available.
 */
open class RemoteStatusFunction: Function {
    private val priority: Int = FunctionPriority.NORMAL

    override fun getPriority(): Int = priority

    /**
     * Set only by updateAvailability; restored and clear leave it as it was.
     */
    private var available: Boolean = false

    override fun getAvailable(): Boolean = available

    /**
     * Guards _state so the getter's check-and-update and the setState calls made from the IO
     * dispatcher don't interleave.
     */
    @Exclude
    private val lock = ReentrantLock()

    enum class State {
        /** The remote function has no token. */
        NO_TOKEN,

        /** A token is present, but the mib status is not subscribed. */
        NOT_INITIALIZED,

        /** The mib subscription is in progress. */
        INITIALIZING,

        /** All requested mib ids are subscribed. */
        READY
    }

    /**
     * Backing field that the getter may rewrite on read, so read state rather than this to get the
     * current value.
     */
    private var _state = State.NO_TOKEN
    /**
     * Checks the remote on every read. A missing remote or token forces NO_TOKEN whatever was
     * stored, and a token lifts NO_TOKEN to NOT_INITIALIZED only once the remote reports
     * initialized. INITIALIZING and READY are kept while a token exists. Example: after clear the
     * state is NO_TOKEN; once a remote with a token and initialized true is bound, the next read
     * returns NOT_INITIALIZED.
     */
    val state: State get() {
        lock.withLock {
            if (remote?.token == null) {
                _state = State.NO_TOKEN
            }
            else if (_state == State.NO_TOKEN) {
                // A null remote counts as not initialized, so the state stays NO_TOKEN.
                if (remote?.let { it.initialized } == true) {
                    _state = State.NOT_INITIALIZED
                }
            }
            return _state
        }
    }

    /**
     * Writes without the token check, so the next read of state may still turn this value into
     * NO_TOKEN.
     */
    private fun setState(value: State) {
        lock.withLock {
            _state = value
        }
    }

    @Exclude
    private var device: Device? = null

    @Exclude
    private var remote: RemoteFunction? = null

    /** The object that performs the api requests */
    @Exclude
    var apiClient: ApiClient = ApiClientImpl()

    /**
     * Each snapshot starts with all-null fields, so callers can read it before any update. Updates
     * replace it whole.
     */
    var machineStatus: MachineStatus = MachineStatus(null, null, null)
        private set

    var suppliesStatus: SuppliesStatus = SuppliesStatus(null, null, null, null, null, null, null, null, null, null, null)

    var firmwareStatus: FirmwareStatus = FirmwareStatus(null, null, null, null, null)
        private set

    var secureFunctionLockStatus: SecureFunctionLockStatus = SecureFunctionLockStatus(null, null, null)
        private set

    var cartridgeNumbersStatus: CartridgeNumbersStatus = CartridgeNumbersStatus(null)
        private set

    var deviceLogStatus: DeviceLogStatus = DeviceLogStatus(null, null, null, null)
        private set

    /**
     * Read fresh on each access from the first StatusFunction of the bound device. It is null when
     * no device is bound or the device has no StatusFunction, and it is used only to order
     * supplies for cartridge numbers.
     */
    private val localCapability: StatusCapability?
        get() {
            return device?.functions?.filterIsInstance<StatusFunction>()?.firstOrNull()?.capability
        }

    /**
     * The device is stored even when unavailable, but the remote is picked up only when available.
     * An unavailable call keeps whatever remote was bound before.
     */
    override fun updateAvailability(device: Device) {
        this.device = device
        available = functionReady(device)

        if (available) {
            this.remote = device.functions.filterIsInstance<RemoteFunction>().firstOrNull()
        }
    }

    /**
     * Rebinds without recomputing availability, so available keeps its earlier value.
     */
    override fun restored(device: Device) {
        this.device = device
        // Leaves the remote null when the device holds no RemoteFunction.
        this.remote = device.functions.firstOrNull { it is RemoteFunction } as? RemoteFunction
    }

    /**
     * Drops the references and resets the state; the snapshots and available keep their last
     * values.
     */
    override fun clear(device: Device) {
        this.device = null
        this.remote = null
        setState(State.NO_TOKEN)
    }

    /**
     * Runs on the IO dispatcher and does nothing without a remote or token, leaving the state
     * unchanged. It subscribes the ids of all the given targets, with 60 as the command's third
     * argument. Only a response that reports every id subscribed gives READY. Any exception,
     * including a failed cast, gives NOT_INITIALIZED, so a later call can retry.
     */
    suspend fun initSubscription(target: Array<StatusFunction.Target>) {
        withContext(Dispatchers.IO) {
            remote?.token?.let {
                try {
                    setState(State.INITIALIZING)
                    val command = apiClient.execute(SubscribeMibCommand(it, target.generateStatusMibArray(), 60)) as SubscribeMibCommand
                    setState(if (command.allOidsAreSubscribed) State.READY else State.NOT_INITIALIZED)
                } catch (e: Exception) {
                    setState(State.NOT_INITIALIZED)
                }
            }
        }
    }

    /**
     * Blocks the calling thread through runBlocking. The checks run in this order: token, READY
     * state, non-null results, network status, then success flag, and the first that fails decides
     * the result. Exceptions from apiClient aren't caught here and reach the caller.
     */
    fun updateMachineStatus() : RemoteStatusResult = runBlocking {
        remote?.token?.let {
            if (state != State.READY) {
                return@runBlocking RemoteStatusResult.NOT_INITIALIZED
            }

            val command = apiClient.execute(GetStatusCommand(it)) as GetStatusCommand
            command.results?.let { results ->
                // Check: device online?
                if (results.status?.networkStatus != "online") {
                    return@runBlocking RemoteStatusResult.DEVICE_IS_OFFLINE
                }

                // Check: response has error?
                if (!results.success) {
                    return@runBlocking RemoteStatusResult.RESPONSE_HAS_ERROR
                }

                // Update machine status
                val condition = MachineStatus.Condition.get(results.status?.deviceStatus?.currentState)
                val location = results.status?.alert?.firstOrNull()?.location
                val description = results.status?.alert?.firstOrNull()?.description

                machineStatus = MachineStatus(condition, location, description)
                return@runBlocking RemoteStatusResult.SUCCESS
            }

            // No results: cannot connect to server
            return@runBlocking RemoteStatusResult.CANNOT_CONNECT_TO_SERVER
        }

        return@runBlocking RemoteStatusResult.NO_TOKEN
    }

    /**
     * Uses the same token and READY gates as updateMachineStatus, then sends one GetMibCommand for
     * the ids of all the targets. Targets that need no ids, such as MACHINE_STATUS alone, return
     * SUCCESS without a request and change nothing.
     */
    fun updateMibStatus(targetProperties: Array<StatusFunction.Target>)  : RemoteStatusResult = runBlocking {
        remote?.token?.let {
            if (state != State.READY) {
                return@runBlocking RemoteStatusResult.NOT_INITIALIZED
            }

            val idArray = targetProperties.generateStatusMibArray()
            if (idArray.isEmpty()) {
                return@runBlocking RemoteStatusResult.SUCCESS
            }

            val command = apiClient.execute(GetMibCommand(it, idArray)) as GetMibCommand
            // When results exist but get is null, SUCCESS is returned and no snapshot changes.
            // Only null results give CANNOT_CONNECT_TO_SERVER.
            command.results?.let { results ->
                results.get?.let { get ->
                    var infoMaintenance: ByteArray? = null
                    var infoMaintenance2: ByteArray? = null
                    var infoSubscCapability: ByteArray? = null
                    var infoMaintenance3: ByteArray? = null
                    var isPanelLocked: Boolean? = null
                    var isLockedPrint: Boolean? = null
                    var isLockedScan: Boolean? = null
                    var isLockedCopy: Boolean? = null
                    var enabledMySoraClient: Boolean? = null
                    var enabledBocServices: Boolean? = null
                    var enabledBocOpeHistory: Boolean? = null
                    var mySoraClientStatus: Int? = null
                    val firmwareValues: MutableList<String> = mutableListOf()
                    val cartridgeNumbers: MutableList<String> = mutableListOf()
                    // The when matches exact ids. The prefix checks after it also run for every
                    // value, collecting firmware strings and cartridge numbers in response order.
                    get.forEach { mibValue ->
                        when (mibValue.objectId) {
                            "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1" -> {
                                // The rule for turning an integer into a flag differs per id. The
                                // enabled flags are true on 1, the per-function lock flags are
                                // true on 0, and the panel lock is true on 2. Example: a value of
                                // 0 for the copy id sets isLockedCopy to true.
                                mibValue.getValueAsInteger()?.let { value -> enabledBocServices = (value == 1) }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.10" -> {
                                mibValue.getValueAsInteger()?.let { value -> isLockedCopy = (value == 0) }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.11" -> {
                                mibValue.getValueAsInteger()?.let { value -> isLockedPrint = (value == 0) }
                            }
                            "1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0" -> {
                                mibValue.getValueAsInteger()?.let { value -> enabledMySoraClient = (value == 1) }
                            }
                            "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0" -> {
                                // Kept as the raw integer, with no conversion to a flag.
                                mibValue.getValueAsInteger()?.let { value -> mySoraClientStatus = value }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0" -> {
                                mibValue.getValueBytes()?.let { bytes -> infoMaintenance = bytes }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.78.0" -> {
                                mibValue.getValueBytes()?.let { bytes -> infoMaintenance2 = bytes }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.87.0" -> {
                                mibValue.getValueBytes()?.let { bytes -> infoSubscCapability = bytes }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.90.0" -> {
                                mibValue.getValueBytes()?.let { bytes -> infoMaintenance3 = bytes }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.3.0" -> {
                                mibValue.getValueAsInteger()?.let { value -> isPanelLocked = (value == 2) }
                            }
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.5" -> {
                                mibValue.getValueAsInteger()?.let { value -> isLockedScan = (value == 0) }
                            }
                            "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0" -> {
                                mibValue.getValueAsInteger()?.let { value -> enabledBocOpeHistory = (value == 1) }
                            }
                        }

                        // Any id under these prefixes is collected, not only the ids that were
                        // requested, and the bytes are decoded as UTF-8.
                        if (mibValue.objectId?.startsWith("1.3.6.1.4.1.2435.2.4.3.99.3.1.6.1.2") == true) {
                            mibValue.getValueBytes()?.let { bytes -> firmwareValues.add(bytes.toString(Charsets.UTF_8)) }
                        } else if (mibValue.objectId?.startsWith("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3") == true) {
                            mibValue.getValueBytes()?.let { bytes -> cartridgeNumbers.add(bytes.toString(Charsets.UTF_8)) }
                        }
                    }

                    // Only requested targets replace their snapshot, so a call for FIRMWARE_STATUS
                    // alone leaves suppliesStatus untouched.
                    if (targetProperties.contains(StatusFunction.Target.SUPPLIES_STATUS)) {
                        suppliesStatus = SuppliesStatus.create(
                            infoMaintenance,
                            infoMaintenance2,
                            infoMaintenance3,
                            infoSubscCapability
                        )
                    }

                    if (targetProperties.contains(StatusFunction.Target.FIRMWARE_STATUS)) {
                        firmwareStatus = FirmwareStatus.create(firmwareValues.toTypedArray())
                    }

                    if (targetProperties.contains(StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS)) {
                        // Unless the panel lock is exactly true, all three function locks are
                        // reported false whatever their own values were. When it is true, the
                        // per-function flags pass through and may be null.
                        if (isPanelLocked == true) {
                            secureFunctionLockStatus = SecureFunctionLockStatus(isLockedPrint,
                                                                                isLockedScan,
                                                                                isLockedCopy)
                        } else {
                            secureFunctionLockStatus = SecureFunctionLockStatus(false,
                                                                                false,
                                                                                false)
                        }
                    }

                    // Cartridge numbers are assigned to the supplies in order of supply id
                    if (targetProperties.contains(StatusFunction.Target.CARTRIDGE_NUMBERS_STATUS)) {
                        // Supplies sorted by id are paired with the numbers by position; extra
                        // supplies get no entry and extra numbers are dropped. Example: supplies
                        // with ids 2, 1, 3 and numbers "A", "B" map id 1's color to "A" and id 2's
                        // to "B". A repeated color keeps the later number, and without a
                        // capability the snapshot is left unchanged.
                        localCapability?.supplies?.sortedBy { it.id }?.let { supplies ->
                            val map = mutableMapOf<SuppliesColor, String>()
                            for (index in 0 until supplies.size) {
                                if (index < cartridgeNumbers.size) {
                                    map[supplies[index].color] = cartridgeNumbers[index]
                                }
                            }
                            cartridgeNumbersStatus = CartridgeNumbersStatus(map)
                        }
                    }

                    if (targetProperties.contains(StatusFunction.Target.DEVICE_LOG_STATUS)) {
                        deviceLogStatus = DeviceLogStatus(
                            enabledMySoraClient,
                            enabledBocServices,
                            enabledBocOpeHistory,
                            mySoraClientStatus
                        )
                    }
                }

                return@runBlocking RemoteStatusResult.SUCCESS
            }

            return@runBlocking RemoteStatusResult.CANNOT_CONNECT_TO_SERVER
        }

        return@runBlocking RemoteStatusResult.NO_TOKEN
    }

    /**
     * True when every RemoteFunction and StatusFunction on the device reports available. It is
     * also true when the device has neither kind, because none on an empty list is true.
     */
    private fun functionReady(device: Device): Boolean {
        return device.functions.filter { (it is RemoteFunction) || (it is StatusFunction) }.none { !(it as Function).getAvailable() }
    }

    /**
     * Builds the ids in a fixed target order, whatever the order of the receiver. Each kind is
     * checked once, so a repeated target adds nothing. An empty array or MACHINE_STATUS alone
     * yields no ids.
     */
    private fun Array<StatusFunction.Target>.generateStatusMibArray(): Array<String> {
        val statusIdArray = ArrayList<String>()

        if (contains(StatusFunction.Target.MACHINE_STATUS)) {
            // no mib array required
        }

        if (contains(StatusFunction.Target.SUPPLIES_STATUS)) {
            statusIdArray.addAll(listOf(
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.78.0",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.90.0",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.87.0")
            )
        }

        if (contains(StatusFunction.Target.FIRMWARE_STATUS)) {
            // The range is inclusive, giving 16 firmware ids with suffixes 1 through 16.
            for (i in 1 .. 16) {
                statusIdArray.add("1.3.6.1.4.1.2435.2.4.3.99.3.1.6.1.2.$i")
            }
        }

        if (contains(StatusFunction.Target.SECURE_FUNCTION_LOCK_STATUS)) {
            statusIdArray.addAll(listOf(
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.3.0",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.11",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.5",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.10"
            ))
        }

        // Four ids are requested, which limits how many supplies get a number above when the
        // response holds only these ids.
        if (contains(StatusFunction.Target.CARTRIDGE_NUMBERS_STATUS)) {
            statusIdArray.addAll(listOf(
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3.1",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3.2",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3.3",
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3.4"
            ))
        }

        if (contains(StatusFunction.Target.DEVICE_LOG_STATUS)) {
            statusIdArray.addAll(listOf(
                "1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0",
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1",
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0",
                "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0",
            ))
        }

        return statusIdArray.toTypedArray()
    }
}
