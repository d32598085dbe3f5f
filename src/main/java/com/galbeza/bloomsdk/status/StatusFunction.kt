/*
 * Reads a connected device's status over its connector and keeps the latest snapshots: machine,
 * supplies, firmware, secure function lock, cartridge numbers and device log. updateAvailability
 * should run first. It checks that the device answers the serial-number OID, then builds
 * capability, which later calls read. setDeviceLogStatus reads capability.phoenixMibSupport, and
 * setNewStatus reads capability.supplies. updateStatus builds one OID list for the chosen targets,
 * always with the serial OID first, and fetches it. It then checks for failures and a serial
 * mismatch before setNewStatus parses the results into new snapshots. Every update blocks its
 * caller through runBlocking, and requestCapability posts its answer to LiveData.
 */
package com.galbeza.bloomsdk.status

import com.galbeza.bloomsdk.capability.BinaryResult
import com.galbeza.bloomsdk.capability.IntegerResult
import com.galbeza.bloomsdk.capability.MibPhoenixCommand
import com.galbeza.bloomsdk.capability.MibViaPhoenixClient
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.RequestResult
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.Function
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import androidx.lifecycle.MutableLiveData
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlinx.coroutines.runBlocking

/**
 * Each status snapshot is replaced as a whole by assignment and never changed in place, so a
 * reader holding an old snapshot keeps a consistent view.
 */
open class StatusFunction : Function {

    /**
     * MachineStatus
     */
    val machineStatus: MachineStatus
        get() = _machineStatus
    // private
    private var _machineStatus = MachineStatus(null, null, null)

    /**
     * SuppliesStatus
     */
    var suppliesStatus = SuppliesStatus(null, null, null, null, null, null, null, null, null, null, null)

    /**
     * FirmwareStatus
     */
    val firmwareStatus: FirmwareStatus
        get() = _firmwareStatus
    // private
    private var _firmwareStatus = FirmwareStatus(null, null, null, null, null)

    /**
     * SecureFunctionLockStatus
     */
    val secureFunctionLockStatus: SecureFunctionLockStatus
        get() = _secureFunctionLockStatus
    // private
    private var _secureFunctionLockStatus = SecureFunctionLockStatus(null, null, null)

    /**
     * CartridgeNumbersStatus
     */
    val cartridgeNumbersStatus: CartridgeNumbersStatus
        get() = _cartridgeNumbersStatus
    // private
    private var _cartridgeNumbersStatus = CartridgeNumbersStatus(null)

    /**
     * DeviceLogStatus
     */
    val deviceLogStatus: DeviceLogStatus
        get() = _deviceLogStatus
    // private
    private var _deviceLogStatus = DeviceLogStatus(null, null, null, null)

    /**
     * StatusCapability
     */
    var capability = StatusCapability(null, null, null, null, null, null)

    /**
     * A list of target for status update.
     */
    enum class Target {
        /**
         * MachineStatus
         */
        MACHINE_STATUS,

        /**
         * SuppliesStatus
         */
        SUPPLIES_STATUS,

        /**
         * FirmwareStatus
         */
        FIRMWARE_STATUS,

        /**
         * SecureFunctionLockStatus
         */
        SECURE_FUNCTION_LOCK_STATUS,

        /**
         * CartridgeNumbersStatus
         */
        CARTRIDGE_NUMBERS_STATUS,

        /**
         * DeviceLogStatus
         */
        DEVICE_LOG_STATUS
    }

    /**
     * The value is false until updateAvailability has run, and it is written nowhere else in this
     * class.
     */
    override fun getAvailable() = _available
    protected var _available = false

    /**
     * The priority is fixed and does not depend on the device or on availability.
     */
    override fun getPriority() = FunctionPriority.HIGH

    /**
     * runBlocking holds the calling thread for both fetches. The results are read as soon as each
     * fetch returns, so the code relies on fetch having delivered every callback by then.
     */
    @Throws(InterruptedException::class)
    override fun updateAvailability(device: Device) {
        runBlocking {
            // Available when the device answers the serial number request
            val requestResults = mutableListOf<RequestResult>()
            // Any RequestFailure marks the device unavailable here, NO_SUCH included, whereas
            // updateStatus tolerates NO_SUCH.
            device.connector.fetch(
                arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"),
                StatusUpdateMode.NORMAL.timeout
            ) { result -> requestResults.add(result) }
            // none is true on an empty list, so a fetch that delivers no results at all leaves
            // _available true.
            _available = requestResults.none { it is RequestFailure }
            // On failure, capability keeps whatever value it held before.
            if (!_available) return@runBlocking
            // The capability comes from what the device reports: its colorants (marker order),
            // the cartridge colours (cartridge order), its supplies type and feature flags.
            val caps = mutableMapOf<String, RequestResult>()
            // One fetch covers twelve OIDs. Results are keyed by id, so callback order does not
            // matter, and an OID that is missing or has an unexpected type reads back as null
            // below.
            device.connector.fetch(prtMarkerColorantValueOids + brSupplyCartridgeColorOids + capabilityOids,
                StatusUpdateMode.NORMAL.timeout) { result -> caps[result.id] = result }
            // There are always four entries, in cartridge slot order, with null for a slot that is
            // absent or not an IntegerResult.
            val cartridges = brSupplyCartridgeColorOids.map { (caps[it] as? IntegerResult)?.value?.let(SuppliesColor::fromInt) }
            // Example: if marker 2 reports a colour that matches cartridge slot 3, the result is
            // Supply(colour, 2, 2). If the colour matches no cartridge, the third argument falls
            // back to the marker index, 1. Missing markers and UNKNOWN colours are dropped, but
            // the second argument still keeps the 1-based marker position.
            val supplies = prtMarkerColorantValueOids.mapIndexedNotNull { index, oid ->
                (caps[oid] as? BinaryResult)?.let { SuppliesColor.fromString(it.asString().trim()) }
                    ?.takeIf { it != SuppliesColor.UNKNOWN }
                    ?.let { Supply(it, index + 1, cartridges.indexOf(it).takeIf { order -> order >= 0 } ?: index) }
            }
            // A missing supplies type becomes SuppliesType.fromInt(-1). Each flag is true only
            // when the device answers exactly 1, and the Phoenix record is false when absent.
            capability = StatusCapability.create(device.connector.host, supplies.toTypedArray(),
                SuppliesType.fromInt((caps[capabilityOids[0]] as? IntegerResult)?.value ?: -1),
                (caps[capabilityOids[1]] as? IntegerResult)?.value == 1,
                (caps[capabilityOids[2]] as? IntegerResult)?.value == 1,
                parsePhoenixCapability((caps[capabilityOids[3]] as? BinaryResult)?.value))
        }
    }

    /**
     * Update status of target *synchronously*.
     * @param device connected device
     * @param targetProperties A target list to update status
     * @param updateMode update mode
     * @return [StatusResult]
     */
    @Suppress("UNCHECKED_CAST")
    open fun updateStatus(
        device: Device,
        targetProperties: Array<Target> = Target.values(),
        updateMode: StatusUpdateMode = StatusUpdateMode.NORMAL
    ): StatusResult = runBlocking {
        // Generate mib array
        val mibArray = generateStatusMibArray(targetProperties)

        // If mibArray is empty, do not request status update
        if (mibArray.isEmpty()) return@runBlocking StatusResult.SUCCESS

        // Request status update
        val requestResults = mutableListOf<RequestResult>()
        // All targets are fetched in one request, with the timeout taken from the update mode.
        device.connector.fetch(mibArray, updateMode.timeout) { result -> requestResults.add(result) }

        // The timeout check runs first, so a mix of timeouts and other failures reports TIME_OUT.
        if (requestResults.any { it is RequestFailure && it.reason == Reason.TIME_OUT }) {
            return@runBlocking StatusResult.TIME_OUT
        }

        // NO_SUCH failures are allowed through, so fields the device does not support stay null in
        // the new snapshots.
        if (requestResults.any { it is RequestFailure && it.reason != Reason.NO_SUCH }) {
            return@runBlocking StatusResult.UNKNOWN_ERROR
        }

        // If result is success, verify device serial number to prevent connecting to wrong device
        requestResults.first { it.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0" }.let {
            // A NO_SUCH answer for the serial OID passes the check above but is not a
            // BinaryResult, so it ends here as UNKNOWN_ERROR.
            val serialNumberFromDevice = (it as? BinaryResult)?.asString()
                ?: return@runBlocking StatusResult.UNKNOWN_ERROR

            // On a mismatch, setNewStatus is never reached, so every cached snapshot stays as it
            // was.
            if (serialNumberFromDevice != device.serialNumber)  {
                return@runBlocking StatusResult.CONNECTING_TO_WRONG_DEVICE
            }
        }

        // Set new status
        setNewStatus(targetProperties, requestResults.toTypedArray(), device.charset)

        // This is reached only after the snapshots have been replaced for the requested targets.
        return@runBlocking StatusResult.SUCCESS
    }

    /**
     * Set [DeviceLogStatus]
     * @return [StatusResult]
     */
    open fun setDeviceLogStatus(device: Device, logStatus: DeviceLogStatus): StatusResult = runBlocking {
        // Null fields mean "leave unchanged", so only the non-null ones are sent to the device.
        var enabledMySoraClient = logStatus.isEnabledMySoraClient
        var enabledBocServices = logStatus.isEnabledBocServices
        var enabledBocOpeHistory = logStatus.isEnabledBocOpeHistory

        // Create mib arrays
        val mibArray = mutableListOf<Pair<String, Boolean>>()
        // Each non-null flag adds its own OID and value, so one to three pairs are sent; none at
        // all gives UNKNOWN_ERROR before any request is made.
        enabledMySoraClient?.let {
            mibArray.add(Pair("1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0", it))
        }
        enabledBocServices?.let {
            mibArray.add(Pair("1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1", it))
        }
        enabledBocOpeHistory?.let {
            mibArray.add(Pair("1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0", it))
        }

        // If mibArray is empty, do not request set status
        if (mibArray.isEmpty()) return@runBlocking StatusResult.UNKNOWN_ERROR

        // Both branches below collect their results into this list, and the cache update and the
        // returned result are worked out from it in the same way.
        val requestResults = mutableListOf<RequestResult>()
        // decide to use Sora Set or Phoenix Set
        if (capability.phoenixMibSupport == true) {
            // A new Phoenix client is built on every call, from the connector's network and host.
            val mibViaPhoenixClient = MibViaPhoenixClient(device.connector.network, device.connector.host)
            // Request set log status via Phoenix
            requestResults.addAll(mibViaPhoenixClient.set(mibArray.toMap()))
        } else {
            // Request set log status
            device.connector.runBatch(mibArray.toTypedArray<Pair<String, Any?>>()) { result -> requestResults.add(result) }
        }

        // keep previous log status if the new status is null
        enabledMySoraClient = enabledMySoraClient ?: deviceLogStatus.isEnabledMySoraClient
        // After the set, a flag the caller left null takes the cached value, so it is never
        // cleared by this call.
        enabledBocServices = enabledBocServices ?: deviceLogStatus.isEnabledBocServices
        enabledBocOpeHistory = enabledBocOpeHistory ?: deviceLogStatus.isEnabledBocOpeHistory

        // Set DeviceLogStatus with failure result regarded as the same status before set
        requestResults.forEach { result ->
            when (result.id) {
                "1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0" -> {
                    // A failed set, of any reason including NO_SUCH, restores the cached value.
                    // Example: cached false, requested true, NO_SUCH answer: the cache stays false
                    // and the call still returns SUCCESS.
                    if (result is RequestFailure) {
                        enabledMySoraClient = deviceLogStatus.isEnabledMySoraClient
                    }
                }
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1" -> {
                    // The BOC services flag follows the same rule: it reverts to the cached value
                    // only when its own set failed.
                    if (result is RequestFailure) {
                        enabledBocServices = deviceLogStatus.isEnabledBocServices
                    }
                }
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0" -> {
                    // The BOC operation history flag follows the same rule: it reverts to the
                    // cached value only when its own set failed.
                    if (result is RequestFailure) {
                        enabledBocOpeHistory = deviceLogStatus.isEnabledBocOpeHistory
                    }
                }
            }
        }

        // The recorded-item count is not read here, so it becomes null until the next updateStatus
        // that includes DEVICE_LOG_STATUS.
        _deviceLogStatus =
            DeviceLogStatus(
                enabledMySoraClient,
                enabledBocServices,
                enabledBocOpeHistory,
                null
            )

        // The same order as updateStatus applies: timeout first, then any non-NO_SUCH failure. An
        // empty result list gives SUCCESS.
        when {
            // request is timeout
            requestResults.any { it is RequestFailure && it.reason == Reason.TIME_OUT } -> StatusResult.TIME_OUT
            // request failed for unknown reason
            requestResults.any { it is RequestFailure && it.reason != Reason.NO_SUCH } -> StatusResult.UNKNOWN_ERROR
            // request is succeeded
            else -> StatusResult.SUCCESS
        }
    }

    /**
     * Firmware update through the app: whether the device asks for its admin password. Null until
     * [requestCapability] has had an answer.
     */
    val firmUpdateCapability = MutableLiveData<FirmUpdateCapability?>(null)

    /**
     * Asks the device over Phoenix without a password: 401 means the update needs the admin
     * password, 200 means it does not; no answer leaves the capability unknown.
     */
    open fun requestCapability(device: Device) {
        // The request carries no password and an empty request list; only the status code of the
        // answer is used.
        val result = PhoenixClientImpl(device.connector.network)
            .execute(device.connector.host, MibPhoenixCommand("{\"request\":[]}"))
        // Any other code, or no answer, leaves the current value untouched rather than resetting
        // it to null. postValue allows this to run off the main thread.
        when (result.code) {
            // A 200 answer to the unauthenticated request means the update needs no admin
            // password.
            200 -> firmUpdateCapability.postValue(FirmUpdateCapability(false))
            // A 401 answer means the device asked for credentials, so the update needs the admin
            // password.
            401 -> firmUpdateCapability.postValue(FirmUpdateCapability(true))
        }
    }

    /** The model, serial and firmware versions of the last firmware status. */
    open fun getModelInfo() = firmwareStatus.let { ModelInfo(it.model, it.ctype, it.serial, it.spec, it.firmwareVersions) }

    /**
     * Cached snapshots and capability are kept after clear.
     */
    override fun clear(device: Device) {
        // Nothing to clear
    }

    /**
     * Nothing is refetched on restore; the next updateStatus call refreshes the snapshots.
     */
    override fun restored(device: Device) {
        // Nothing to do
    }

    /**
     * Generate MIB array to be used for status update
     */
    private fun generateStatusMibArray(targets: Array<Target>): Array<String> {
        // Default OID to get device serial number
        val mibArray = mutableListOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0")

        // MachineStatus
        if (targets.contains(Target.MACHINE_STATUS)) {
            // These machine status OIDs are read by setNewStatus, which prefers the short
            // description when it is non-empty.
            mibArray.addAll(
                listOf(
                    // MachineStatus Condition
                    "1.3.6.1.2.1.25.3.2.1.5.1",
                    // MachineStatus Code
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.6.0",
                    // MachineStatus Description
                    "1.3.6.1.2.1.43.18.1.1.8.1.1",
                    // MachineStatus 12-byte description
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.79.1.2.1"
                )
            )
        }

        // SuppliesStatus
        if (targets.contains(Target.SUPPLIES_STATUS)) {
            // The four supplies OIDs return raw bytes that are passed unparsed to
            // SuppliesStatus.create.
            mibArray.addAll(
                listOf(
                    // VisualCue
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0",
                    // VisualCueColorEx
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.78.0",
                    // GapArrayEx
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.90.0",
                    // CartridgePositions
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.87.0"
                )
            )
        }

        // FirmwareStatus
        if (targets.contains(Target.FIRMWARE_STATUS)) {
            // Firmware versions
            (1..16).forEach { num -> mibArray.add("1.3.6.1.4.1.2435.2.4.3.99.3.1.6.1.2.$num") }
        }

        // SecureFunctionLockStatus
        if (targets.contains(Target.SECURE_FUNCTION_LOCK_STATUS)) {
            // The access-mode value decides whether the three function answers are used at all.
            mibArray.addAll(
                listOf(
                    // Function Access Mode
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.3.0",
                    // Embedded Browser Function: Browser
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.11",
                    // Function Information: Network Folder
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.5",
                    // Function Information: Google Cloud Platform
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.10"
                )
            )
        }

        // CartridgeNumbersStatus
        if (targets.contains(Target.CARTRIDGE_NUMBERS_STATUS)) {
            // The last component of each colour OID is kept and put under the cartridge-number
            // table, so "...70.1.1.2.3" becomes "...70.1.1.3.3".
            mibArray.addAll(
                brSupplyCartridgeColorOids.map { "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3." + it.split(".").last() }
            )
        }

        // DeviceLogStatus
        if (targets.contains(Target.DEVICE_LOG_STATUS)) {
            // The first three OIDs are the same ones that setDeviceLogStatus writes, and the last
            // one is read-only.
            mibArray.addAll(
                listOf(
                    // enabledMySoraClient
                    "1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0",
                    // enabledBocServices
                    "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1",
                    // enabledBocOpeHistory
                    "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0",
                    // numOfRecordedItems
                    "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0"
                )
            )
        }

        // The serial OID always comes first and the targets follow in enum order, whatever order
        // targetProperties uses. A repeated target adds its OIDs only once, because each is tested
        // with contains.
        return mibArray.toTypedArray()
    }

    /**
     * Set new status for updated targets
     */
    @Suppress("DuplicatedCode")
    private fun setNewStatus(targets: Array<Target>, requestResults: Array<RequestResult>, charset: Charset) {
        // MachineStatus
        var condition: MachineStatus.Condition? = null // lint:ignore UnusedAssignment
        // Each local stays null unless the device answered with the expected type, so the
        // snapshots carry null for unsupported or failed fields.
        var code: Int? = null
        var description: String? = null
        var shortDescription: String? = null

        // SuppliesStatus
        var visualCue: ByteArray? = null
        // The supplies byte arrays are kept as received and are decoded only by
        // SuppliesStatus.create.
        var visualCueColorEx: ByteArray? = null
        var gapArrayEx: ByteArray? = null
        var cartridgePositions: ByteArray? = null

        // FirmwareStatus
        val firmwareStatusArray = mutableListOf<String>()

        // SecureFunctionLockStatus
        var secureFunctionLockModeEnabled: Boolean? = null // lint:ignore UnusedAssignment
        // Each flag stays null if its OID was not answered. They matter only when the access mode
        // is enabled.
        var secureFunctionLockIsEnabledBrowserBrowser: Boolean? = null // lint:ignore UnusedAssignment
        var secureFunctionLockIsEnabledNetworkFolder: Boolean? = null // lint:ignore UnusedAssignment
        var secureFunctionLockIsEnabledGoogleCloud: Boolean? = null // lint:ignore UnusedAssignment

        // CartridgeNumbersStatus
        val cartridgeNumbers = mutableListOf<String>()

        // DeviceLogStatus
        var enabledMySoraClient: Boolean? = null // lint:ignore UnusedAssignment
        // The log flags stay null unless an IntegerResult arrived for them.
        var enabledBocServices: Boolean? = null // lint:ignore UnusedAssignment
        var enabledBocOpeHistory: Boolean? = null // lint:ignore UnusedAssignment
        var numOfRecordedItems: Int? = null // lint:ignore UnusedAssignment

        // Set data, iterating the results in sorted order
        requestResults.sortedWith(compareBy { it.id }).forEach { result ->
            when (result.id) {
                // MachineStatus Condition
                "1.3.6.1.2.1.25.3.2.1.5.1" -> {
                    if (result is IntegerResult) {
                        // The raw integer is mapped through Condition's get operator, and any
                        // other result type leaves condition null.
                        condition = MachineStatus.Condition[result.value]
                    }
                }
                // MachineStatus Code
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.6.0" -> {
                    if (result is IntegerResult) {
                        code = result.value
                    }
                }
                // MachineStatus Description
                "1.3.6.1.2.1.43.18.1.1.8.1.1" -> {
                    if (result is BinaryResult) {
                        // The full description is decoded with the device charset, while the short
                        // one below always uses UTF-8.
                        description = result.asString(charset)
                    }
                }
                // MachineStatus 12-byte description
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.79.1.2.1" -> {
                    if (result is BinaryResult) {
                        // The 12-byte description is decoded as UTF-8 whatever the device charset
                        // is.
                        shortDescription = result.asString(Charsets.UTF_8)
                    }
                }
                // SuppliesStatus VisualCue
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0" -> {
                    if (result is BinaryResult) {
                        // VisualCue bytes are stored as received, without copying or decoding.
                        visualCue = result.value
                    }
                }
                // SuppliesStatus VisualCueColorEx
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.78.0" -> {
                    if (result is BinaryResult) {
                        // VisualCueColorEx bytes are stored as received, without decoding.
                        visualCueColorEx = result.value
                    }
                }
                // SuppliesStatus GapArrayEx
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.90.0" -> {
                    if (result is BinaryResult) {
                        // GapArrayEx bytes are stored as received, without decoding.
                        gapArrayEx = result.value
                    }
                }
                // SuppliesStatus CartridgePositions
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.87.0" -> {
                    if (result is BinaryResult) {
                        // CartridgePositions bytes are stored as received, without decoding.
                        cartridgePositions = result.value
                    }
                }
                // SecureFunctionLock Function Access Mode
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.3.0" -> {
                    if (result is IntegerResult) {
                        // Only the value 2 counts as lock mode on; every other integer gives
                        // false.
                        secureFunctionLockModeEnabled = result.value == 2
                    }
                }
                // SecureFunctionLock Function Information Network Folder
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.5" -> {
                    if (result is IntegerResult) {
                        // For the function entries, 0 is read as enabled and any other value as
                        // disabled.
                        secureFunctionLockIsEnabledNetworkFolder = result.value == 0
                    }
                }
                // SecureFunctionLock Function Information Google Cloud Platform
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.10" -> {
                    if (result is IntegerResult) {
                        // This follows the same rule as the entry above: 0 means enabled.
                        secureFunctionLockIsEnabledGoogleCloud = result.value == 0
                    }
                }
                // SecureFunctionLock Function Information Embedded Browser Function Browser
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.63.5.1.4.11" -> {
                    if (result is IntegerResult) {
                        // This follows the same rule again: 0 means enabled.
                        secureFunctionLockIsEnabledBrowserBrowser = result.value == 0
                    }
                }
                // DeviceLog My Sora Client
                "1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0" -> {
                    if (result is IntegerResult) {
                        // For the log flags, only 1 is read as enabled.
                        enabledMySoraClient = result.value == 1
                    }
                }
                // DeviceLog BOC Services
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1" -> {
                    if (result is IntegerResult) {
                        // The BOC services flag is true only for the value 1.
                        enabledBocServices = result.value == 1
                    }
                }
                // DeviceLog BOC ope history
                "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0" -> {
                    if (result is IntegerResult) {
                        // The BOC operation history flag is true only for the value 1.
                        enabledBocOpeHistory = result.value == 1
                    }
                }
                // DeviceLog the number of recorded items
                "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0" -> {
                    if (result is IntegerResult) {
                        // The count is taken as the raw integer, with no range check.
                        numOfRecordedItems = result.value
                    }
                }
            }
            // FIRMWARE
            // Firmware version
            when {
                // This second when runs for every result. None of the exact ids above start with
                // these prefixes, so no result lands in both.
                result.id.startsWith("1.3.6.1.4.1.2435.2.4.3.99.3.1.6.1.2") -> {
                    if (result is BinaryResult) {
                        // Entries are appended in sorted-id order, which is string order. Indices
                        // 10 to 16 sort between 1 and 2, so the array order is 1, 10–16, 2–9. A
                        // non-binary answer is skipped, and the later entries shift down.
                        firmwareStatusArray.add(result.asString())
                    }
                }
                // CARTRIDGE NUMBER
                result.id.startsWith("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.3") -> {
                    if (result is BinaryResult) {
                        // Slots 1–4 sort correctly as single digits, but a missing slot is
                        // skipped, so later numbers move to earlier positions.
                        cartridgeNumbers.add(result.asString())
                    }
                }
            }
        }

        // Update new status
        if (targets.contains(Target.MACHINE_STATUS)) {
            // Prefer the 12-byte description, fall back to the standard one
            description = if (shortDescription.isNullOrEmpty()) description else shortDescription
            // Example: a short description of "" with a description of "Ready" stores "Ready"; a
            // short description of "Idle" stores "Idle".
            _machineStatus = MachineStatus(condition, code, description)
        }
        if (targets.contains(Target.SUPPLIES_STATUS)) {
            // suppliesStatus is a public var, so it can also be replaced from outside this class.
            suppliesStatus = SuppliesStatus.create(visualCue, visualCueColorEx, gapArrayEx, cartridgePositions)
        }
        if (targets.contains(Target.FIRMWARE_STATUS)) {
            // Firmware strings are passed in the sorted order described above, which need not be
            // numeric order.
            _firmwareStatus = FirmwareStatus.create(firmwareStatusArray.toTypedArray())
        }
        if (targets.contains(Target.SECURE_FUNCTION_LOCK_STATUS)) {
            // A lock mode that is null (unanswered) or false reports all three functions as false
            // rather than null.
            _secureFunctionLockStatus = when (secureFunctionLockModeEnabled) {
                true -> {
                    SecureFunctionLockStatus(
                        secureFunctionLockIsEnabledBrowserBrowser,
                        secureFunctionLockIsEnabledNetworkFolder,
                        secureFunctionLockIsEnabledGoogleCloud
                    )
                }
                else -> {
                    // Secure Function Lock mode is off: report every function as false
                    SecureFunctionLockStatus(
                        false,
                        false,
                        false
                    )
                }
            }
        }
        // If capability.supplies is null, return leaves setNewStatus at once, so DEVICE_LOG_STATUS
        // is not updated in that call either.
        if (targets.contains(Target.CARTRIDGE_NUMBERS_STATUS)) {
            (capability.supplies ?: return).sortedBy { it.color }.let { sortedSupplies ->
                val map = mutableMapOf<SuppliesColor, String>()
                // Supplies sorted by colour are paired with the cartridge numbers by position.
                // Example: four supplies but three numbers means the last colour gets no entry in
                // the map.
                sortedSupplies.indices.forEach { index ->
                    if (index < cartridgeNumbers.size) {
                        map[sortedSupplies[index].color] = cartridgeNumbers[index]
                    }
                }
                // The map replaces the old one entirely, so colours missing from this round drop
                // out.
                _cartridgeNumbersStatus = CartridgeNumbersStatus(map)
            }
        }
        if (targets.contains(Target.DEVICE_LOG_STATUS)) {
            // The count stays null if it was not answered, even when the flags were.
            _deviceLogStatus =
                DeviceLogStatus(enabledMySoraClient, enabledBocServices, enabledBocOpeHistory, numOfRecordedItems)
        }
    }

    /**
     * Holds one ID/length/value record from the Phoenix capability bytes, with the value as a
     * copied array.
     */
    inner class MibFormatData(val ID: Byte, val Value: ByteArray)

    /*
     * Parses ID/length/value records and reports whether record 0x0B starts with 0x01
     */
    internal fun parsePhoenixCapability(array: ByteArray?): Boolean {

        /**
         * A missing answer means no Phoenix support.
         */
        if (array == null) {
            return false;
        }
        /**
         * Malformed input throws inside this block, and the catch turns that into false.
         */
        try {
            val inputBuff: ByteBuffer
            val outputData = mutableListOf<MibFormatData>()
            // wrap starts at offset 0, so the buffer position equals the index into array, which
            // the copy below depends on.
            inputBuff = ByteBuffer.wrap(array)
            while (inputBuff.hasRemaining()) {
                // Read ID
                val id = inputBuff.get()
                // The byte 0xFF ends parsing, and any bytes after it are ignored.
                if (id == 0xFF.toByte()) {
                    // Break when the ID is the EOF.
                    break
                }
                // Read Length
                val length = inputBuff.get().toInt() and 0xFF
                // Read Value
                val valueBuff = ByteBuffer.allocate(length.toInt())
                // This copies length bytes from the current position. If fewer bytes remain, an
                // exception is thrown and false is returned.
                valueBuff.put(inputBuff.array(), inputBuff.position(), length.toInt())
                // The position moves past the value so the next record's ID is read next.
                inputBuff.position(inputBuff.position() + length)
                // Insert
                outputData.add(MibFormatData(id, valueBuff.array()))
            }
            // Only records with ID 0x0B are checked, and the first one whose value starts with
            // 0x01 wins. Example: bytes 0A 02 00 00 0B 01 01 FF give true.
            for (mibDataFormat in outputData) {
                if (mibDataFormat.ID == 0x0B.toByte()) {
                   // A 0x0B record of length 0 makes Value[0] throw, so the catch returns false
                   // even if a later 0x0B record would match.
                   if (mibDataFormat.Value[0] == 0x01.toByte()) {
                       return true
                   }
                }
            }
        } catch (e: Exception) {
            // The error is only printed, and the method falls through to false.
            e.printStackTrace()
        }
        return false
    }



    /**
     * The array index is the cartridge order used in updateAvailability, and each last component
     * names the cartridge-number slot in generateStatusMibArray.
     */
    private val brSupplyCartridgeColorOids = arrayOf(
        // brSupplyCartridgeColor.1.1
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.2.1",
        // brSupplyCartridgeColor.1.2
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.2.2",
        // brSupplyCartridgeColor.1.3
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.2.3",
        // brSupplyCartridgeColor.1.4
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.1.1.2.4"
    )

    /** Supplies type, BOC service support, life page count output, Phoenix capability records */
    private val capabilityOids = arrayOf(
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.4.0",
        "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.4.1",
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.70.3.0",
        "1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0"
    )

    /**
     * The array index plus one is the marker position given to each Supply in updateAvailability.
     */
    private val prtMarkerColorantValueOids = arrayOf(
        // prtMarkerColorantValue.1.1
        "1.3.6.1.2.1.43.12.1.1.4.1.1",
        // prtMarkerColorantValue.1.2
        "1.3.6.1.2.1.43.12.1.1.4.1.2",
        // prtMarkerColorantValue.1.3
        "1.3.6.1.2.1.43.12.1.1.4.1.3",
        // prtMarkerColorantValue.1.4
        "1.3.6.1.2.1.43.12.1.1.4.1.4"
    )

}
