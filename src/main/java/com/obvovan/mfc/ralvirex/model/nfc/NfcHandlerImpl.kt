/*
 * Parses the NDEF records from an NFC intent, checks that they describe a supported handover, and
 * then builds a Device either over a network the phone already shares with the target or over a
 * new Wi-Fi Direct connection. handleIntent stores the parsed records, and isEnabled and
 * waitForResult read them later, so handleIntent must run first. waitForResult runs the readiness
 * checks, then probes each NI record's IPv4 over SNMP for a MAC matching the NI record with id
 * "X". If none matches, it connects over Wi-Fi Direct using the first WP credential. Every failure
 * is converted into a RalviRexException, stored as error, and announced to observers.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.wifi.p2p.WifiP2pDevice
import android.nfc.FormatException
import android.nfc.NfcAdapter
import app.discovery.DeviceEndpoint
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.capability.BinaryResult
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.nfc.NdefAaRecord
import com.galbeza.bloomsdk.nfc.NdefBase
import com.galbeza.bloomsdk.nfc.NdefCcRecord
import com.galbeza.bloomsdk.nfc.NdefDiRecord
import com.galbeza.bloomsdk.nfc.NdefHsRecord
import com.galbeza.bloomsdk.nfc.NdefManager
import com.galbeza.bloomsdk.nfc.NdefNaRecord
import com.galbeza.bloomsdk.nfc.NdefNiRecord
import com.galbeza.bloomsdk.nfc.NdefUty
import com.galbeza.bloomsdk.nfc.NdefWpRecord
import com.galbeza.bloomsdk.nfc.NfcFunc
import com.galbeza.bloomsdk.nfc.NfcStatus
import com.galbeza.bloomsdk.p2p.P2pModels
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.putOverNfc
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.yield
import org.koin.core.context.GlobalContext

class NfcHandlerImpl(val context: Context) : ObservableStore(), NfcHandler {

    companion object {
        /**
         * Key passed to notifyObservers each time error is replaced.
         */
        const val propertyLastException = "propertyLastException"

        /* PING */
        private const val pingTimeoutMs = 1000L // msec
        /**
         * Passed with pingTimeoutMs to the SnmpClient for every NI candidate that verifyTarget
         * probes.
         */
        private const val pingRetry = 3
        /* Wi-Fi Direct */
        private const val p2pDiscoveryTimeoutMs = 15000 // msec
        private const val p2pDiscoveryRetry = 2
        private const val p2pConnectTimeoutMs = 40000 // msec
        private const val p2pConnectRetry = 1

        /**
         * isEnabled fails with code 2 unless the first AA record's package name is in this list.
         */
        private val supportPackageNames = listOf("com.obvovan.mfc.ralvirex")
    }

    /* enum */
    private enum class VerifyResult {
        /**
         * Only MATCH accepts a candidate in waitForResult; TIMEOUT, NOT_MATCH and ERROR all move
         * on to the next NI record.
         */
        MATCH, NOT_MATCH, TIMEOUT, ERROR
    }

    /* DI */
    private val networkProvider: NetworkProvider = GlobalContext.get().get()
    /**
     * These Koin lookups run at construction, so the global Koin context must already be started
     * and hold these definitions, or construction throws.
     */
    private val nfcDeviceHolder: DeviceHolder = GlobalContext.get().get()
    private val connectorFactory: P2pDeviceProvider = GlobalContext.get().get()

    private var _lastException: RalviRexException? = null
    /**
     * Holds the most recent notified failure; no method in this class clears it, so a later
     * success leaves the old error readable.
     */
    override val error: RalviRexException?
        get() {
            return _lastException
        }

    /**
     * True whenever the device has an NFC adapter, even if NFC is switched off.
     */
    override fun isAvailable(): Boolean = NfcAdapter.getDefaultAdapter(context) != null

    private var handleFuncs: MutableList<NfcHandleFunc> = mutableListOf()
    /**
     * Non-null handlers are appended and duplicates are kept; getReadyForHandover checks every
     * entry against the NA record.
     */
    override fun setHandler(handler: NfcHandleFunc?) {
        handler?.let { handleFuncs.add(it) }
    }

    /**
     * Replaced on each successful parse and read by every later check.
     */
    private var records: List<NdefBase> = emptyList()

    /**
     * Holds no name or address until waitForResult or connectP2p fills it in; createDevice
     * connects to whatever it holds.
     */
    private var p2pEndpoint = DeviceEndpoint("", null, null, null)
    /**
     * Set only after a Wi-Fi Direct connection completes, so cancel removes only a group this
     * handler created.
     */
    private var p2pConnectSucceed = false

    private val wpfc = WifiP2PForegroundControl(context)

    /**
     * Set to EXISTING while NI records are probed, ESTABLISHED when falling back to Wi-Fi Direct,
     * and UNKNOWN if that fails.
     */
    var route: HandoverRoute = HandoverRoute.UNKNOWN
    override fun getHandoverRoute() = route

    override fun handleIntent(intent: Intent): Boolean {
        try {
            // If parse throws, the assignment is skipped and records keep the previous intent's
            // values.
            records = NdefManager.parse(intent)

            // Only the first DI record is logged, and nothing is logged without one.
            records.filterIsInstance<NdefDiRecord>().firstOrNull()?.let {
                GlobalContext.get().get<AnalyticsLogger>().putOverNfc(it.modelName)
            }


        } catch (e: Exception) {
            notifyError(e)
            return false
        }
        return true
    }

    override fun isEnabled(): Boolean {
        try {
            // Rejects with code 1 when records are empty, when there is not exactly one NA and one
            // HS record, or when there is no AA record; only NfcException is caught here.
            if (records.isEmpty()) throw NfcHandoverException(1)

            if (records.filterIsInstance<NdefNaRecord>().size != 1)
                    throw NfcHandoverException(1)
            if (records.filterIsInstance<NdefHsRecord>().size != 1)
                throw NfcHandoverException(1)

            val aaRecord = records.filterIsInstance<NdefAaRecord>()
            if (aaRecord.isEmpty()) throw NfcHandoverException(1)
            // Only the first AA record is checked.
            if (!supportPackageNames.contains(aaRecord[0].packageName)) {
                throw NfcHandoverException(2)
            }
            return true
        } catch (e: NfcException) {
            notifyError(e)
            return false
        }
    }

    // 1. Ready + Parse
    private fun getReadyForHandover(): HandoverResult {
        try {
            // 1-1. parse NA record
            val naRecord = records.filterIsInstance<NdefNaRecord>()[0]

            // 1-2. check requested function
            if (handleFuncs.size == 0) handleFuncs.add(NfcHandleFunc.PRINT)
            // Indexing [0] assumes isEnabled has passed; without an NA record, the
            // IndexOutOfBoundsException is not an NfcException and escapes. The default PRINT is
            // added to handleFuncs itself, so it stays for later calls. The first missing function
            // throws its own code: 3 PRINT, 4 SCAN, 5 GCP, or 6 EASY_CONNECT, which needs both
            // SELECT and CONNECT.
            handleFuncs.forEach {
                when (it) {
                    NfcHandleFunc.PRINT -> if (!naRecord.funcs.contains(NfcFunc.IPRINT)) {
                        throw NfcHandoverException(3)
                    }
                    NfcHandleFunc.SCAN -> if (!naRecord.funcs.contains(NfcFunc.ISCAN)) {
                        throw NfcHandoverException(4)
                    }
                    NfcHandleFunc.GCP -> if (!naRecord.funcs.contains(NfcFunc.GCP)) {
                        throw NfcHandoverException(5)
                    }
                    NfcHandleFunc.EASY_CONNECT -> if (!naRecord.funcs.contains(NfcFunc.SELECT)
                                || !naRecord.funcs.contains(NfcFunc.CONNECT)) {
                        throw NfcHandoverException(6)
                    }
                    else -> {}
                }
            }

            // 1-3. check status
            if (naRecord.status.contains(NfcStatus.POWER_OFF)) {
                throw NfcHandoverException(11)
            }
            // POWER_OFF is tested first, so a record carrying both flags reports code 11.
            if (naRecord.status.contains(NfcStatus.SETTINGS_OFF)) {
                throw NfcHandoverException(1)
            }

            // 1-4. check network capability
            val ccRecord = records.filterIsInstance<NdefCcRecord>()
            val isNetworkAvailable = networkProvider.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
            // With no CC record, the route goes to Wi-Fi Direct. With CC records, it does so only
            // when there is neither Wi-Fi nor Ethernet transport and no CC record has id "2".
            // Example: CC ids ["1"] on mobile data only leads to the P2P checks, while CC ids
            // ["2"] returns READY and the NI records are probed.
            if (!ccRecord.isNullOrEmpty()) {
                if (!isNetworkAvailable && ccRecord.none { it.id == "2" }) {
                    // The P2P checks run here and again in connectP2p.
                    return getReadyForP2p()
                }
            } else {
                return getReadyForP2p()
            }

            // success
            return HandoverResult.READY
        } catch (e: NfcException) {
            notifyError(e)
            return HandoverResult.FAILED
        }
    }

    // 2. Ready + Parse (P2P route)
    private fun getReadyForP2p(): HandoverResult {
        try {
            // 2-1. parse NA record
            val naRecord = records.filterIsInstance<NdefNaRecord>()[0]

            // 2-2. check status
            if (naRecord.status.contains(NfcStatus.GOMAX)) {
                throw NfcHandoverException(7)
            }
            if (naRecord.status.contains(NfcStatus.CLIENT)) {
                throw NfcHandoverException(8)
            }
            if (naRecord.status.contains(NfcStatus.POPUP)) {
                throw NfcHandoverException(9)
            }

            // 2-3. check WP records
            val wpRecord = records.filterIsInstance<NdefWpRecord>()
            // Without a WP credential, the tag must carry an NI record with id "X", or parsing
            // fails with code 1. Passing this check does not guarantee credentials; connectP2p
            // reports code 13 when none exist.
            if (wpRecord.isNullOrEmpty() || wpRecord[0].credentials.isNullOrEmpty()) {
                // Wi-Fi Direct non-support check with NI(EXID='X') record
                val xRecord = records.filterIsInstance<NdefNiRecord>().find { it.id == "X" }
                if (xRecord == null) throw NfcParseException(1)
            }

            // 2-4. check P2P Active(Settings off)
            try {
                // Errors from getThisDevice are ignored, so this check only rejects (code 10) when
                // a local P2P device is reported as CONNECTED.
                val device = wpfc.getThisDevice()
                device?.let {
                    if (it.status == WifiP2pDevice.CONNECTED) {
                        throw NfcHandoverException(10)
                    }
                }
            } catch (e: NfcException) {
                // Without this rethrow, the generic catch below would swallow code 10.
                throw e // rethrow NfcException
            } catch (e: Exception) {
                // NOP
            }

            // success
            return HandoverResult.READY
        } catch (e: NfcException) {
            notifyError(e)
            return HandoverResult.FAILED
        }
    }

    override suspend fun waitForResult(): HandoverResult {

        // 1. READY + Check parameter
        val ready = getReadyForHandover()
        // Readiness failures have already been passed to notifyError.
        if (ready != HandoverResult.READY) return ready

        // 2a. Find existing network by comparing the MAC from NI:X with the MAC read via SNMP
        val macAddressX = records.filterIsInstance<NdefNiRecord>()
            .find { it.id == "X" }?.mac ?: ""

        // NI records are sorted by niComparator and probed one at a time; firstOrNull stops at the
        // first record whose SNMP-read MAC matches the X record's MAC.
        val existing = records.filterIsInstance<NdefNiRecord>()
            .sortedWith(niComparator).firstOrNull {
                // Lets cancellation of the calling coroutine stop the probe loop between records.
                yield() // for coroutine-cancel
                route = HandoverRoute.EXISTING
                verifyTarget(it.ipv4, macAddressX, pingTimeoutMs, pingRetry) == VerifyResult.MATCH
            }

        // A matched record supplies only its IPv4 address; on no match, connectP2p builds the
        // endpoint instead.
        val result = if (existing != null) {
            // 3a. ping success
            p2pEndpoint = DeviceEndpoint("", existing.ipv4, null, null)
            // success
            HandoverResult.SUCCEED

        } else {
            // 2b. request on Wi-Fi Direct
            route = HandoverRoute.ESTABLISHED
            connectP2p()
        }

        // 3. create Device
        return if (result == HandoverResult.SUCCEED) {
            // A createDevice failure turns SUCCEED into FAILED, and route keeps EXISTING or
            // ESTABLISHED in that case.
            val device = createDevice(p2pEndpoint)
            if (device) result else HandoverResult.FAILED
        } else {
            route = HandoverRoute.UNKNOWN
            result
        }
    }

    /**
     * The group is removed only when this handler connected it, and the flag is cleared either
     * way.
     */
    override fun cancel() {
        if (p2pConnectSucceed) {
            deHandover()
        }
        p2pConnectSucceed = false
    }

    /**
     * Builds the print, scan and status functions from DirectoryManager folders and a connector
     * for the endpoint. Any exception becomes code 14 and returns false.
     */
    private fun createDevice(point: DeviceEndpoint): Boolean {
        try {
            val printDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.PRINT)
            val scanDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.CACHE)
            val functions = arrayOf<DeviceInfo>(
                PrintFunction(printDir),
                ScanFunction(scanDir),
                StatusFunction()
            )
            val connector = connectorFactory.createConnector(point)
            val device = Device(functions, connector).also {
                // update runs before the holder assignment, so a device whose update throws never
                // replaces the held one.
                it.update()
            }
            nfcDeviceHolder.device = device
        } catch (e: Exception) {
            notifyError(NfcHandoverException(14))
            return false
        }
        return true
    }

    // orders NI records by id: others, N, W, X
    private val niComparator = Comparator<NdefNiRecord> { a, b ->
        fun native(n: NdefNiRecord): Int {
            return when (n.id) {
                "N" -> 1
                "W" -> 2
                "X" -> 3
                else -> 0
            }
        }
        // Sorts by rank difference: an "N" record (1) against an "X" record (3) gives -2, so N
        // comes first. sortedWith is stable, so records of equal rank keep their tag order.
        native(a) - native(b)
    }

    /**
     * Wi-Fi Direct de-handover process.
     */
    override fun start() = deHandover()

    /**
     * Removes the current Wi-Fi Direct group with no listener, so the result is not observed; an
     * IOException is ignored. The public start() runs this too.
     */
    private fun deHandover() {
        try {
            wpfc.ensureInitialized()
            wpfc.wifiP2pManager.removeGroup(wpfc.channel, null)
        } catch (e: IOException) {
        }
    }

    /**
     * Wi-Fi Direct handover process.
     */
    private fun connectP2p(): HandoverResult {

        // 3a. check status
        val ready = getReadyForP2p()
        if (ready != HandoverResult.READY) return ready

        // Only the first WP record and its first credential are used. The MAC is lowercased with
        // Locale.US so the device's default locale cannot change the letters.
        val wpRecord = records.filterIsInstance<NdefWpRecord>().firstOrNull() // selects first record
        val credential = wpRecord?.credentials?.firstOrNull()
        if (credential == null) {
            notifyError(NfcHandoverException(13))
            return HandoverResult.FAILED
        }
        val deviceAddress = credential.macAddress.lowercase(Locale.US)
        // Until the connection completes, the endpoint carries only the MAC.
        p2pEndpoint = DeviceEndpoint("", null, null, deviceAddress)

        // The receiver is registered before findDevice and connect; the finally block always calls
        // wpfc.unregister, including on early throws.
        context.registerReceiver(wpfc.receiver, WifiP2PForegroundControl.intentFilter)

        try {
            // A null from findDevice, connect or parseDeviceName throws code 13, which the catch
            // below handles.
            val p2pDevice = wpfc.findDevice(deviceAddress)
                ?: throw NfcHandoverException(13)
            val info = wpfc.connect(p2pDevice)
                ?: throw NfcHandoverException(13)

            val modelName = parseDeviceName(p2pDevice)
                ?: throw NfcHandoverException(13)

            // updates p2pEndpoint
            p2pEndpoint = DeviceEndpoint(modelName, info.groupOwnerAddress.hostAddress, p2pDevice.deviceName, "")
            // The final endpoint uses the group owner's host address and the raw P2P name, and the
            // flag lets cancel remove the group later.
            p2pConnectSucceed = true

        } catch (e: IOException) {
            // Each handled failure removes any group that may have formed before notifying.
            // Exception types not caught here propagate out of waitForResult after the finally
            // block runs.
            deHandover()
            notifyError(NfcHandoverException(13, "p2p connect failed", e))
            return HandoverResult.FAILED

        } catch (e: InterruptedException) {
            deHandover()
            notifyError(NfcHandoverException(13, "p2p connect timeout", e))
            return HandoverResult.FAILED

        } catch (e: NfcException) {
            deHandover()
            notifyError(e)
            return HandoverResult.FAILED

        } finally {
            wpfc.unregister()
        }

        return HandoverResult.SUCCEED
    }

    /**
     * error notifier:
     * : will be called in handover functions.
     */
    private fun notifyError(e: Exception) {
        // A FormatException from NDEF parsing becomes NfcParseException(0). Anything else that is
        // not an NfcException becomes NfcUnexpectedException. Observers then read error
        // through propertyLastException.
        _lastException = (when (e) {
            is NfcException -> e
            is FormatException -> NfcParseException(0, cause = e)
            else -> NfcUnexpectedException(cause = e)
        } as DeviceException).toRalviRexException()
        // The field is set first so observers reading error see the new value.
        notifyObservers(propertyLastException)
    }

    private fun parseDeviceName(
        device: WifiP2pDevice
    ): String? {
        val rawName = device.deviceName
        val rawAddress = device.deviceAddress
        // Both a name and an address are required.
        if (rawName.isNullOrEmpty() || rawAddress.isNullOrEmpty()) return null

        // The special whitelist and names that follow the naming regulation are parsed with true.
        // Other names are parsed with false and must be in one of the whitelists; a name found
        // only in a series list, such as "ABC-100", is returned as "ABC-100 series".
        if (P2pModels.isInSpecialWhiteList(rawName)) {
            return P2pModels.parseModelName(rawName, true)
        }

        // match to the naming regulation
        if (P2pModels.matchNamingRegulation(rawName, rawAddress)) {
            return P2pModels.parseModelName(rawName, true)
        }

        var modelName = P2pModels.parseModelName(rawName, false) ?: return null
        if (!P2pModels.isInWhiteList(modelName) && !P2pModels.isInNonPersistentWhiteList(modelName)) {
            if (!P2pModels.isInWhiteListOfDevicesWithSeries(modelName)
                && !P2pModels.isInNonPersistentWhiteListOfDevicesWithSeries(modelName)) {
                return null
            }
            modelName += " series" // add tag
        }

        return modelName
    }

    // reads the Wi-Fi Direct MAC of the device at ip via SNMP and compares it with target
    private suspend fun verifyTarget(ip: String?, target: String?, timeoutMs: Long, retry: Int): VerifyResult {
        // Starts as ERROR, so a null ip returns ERROR without any request.
        var ret = VerifyResult.ERROR

        val connector = SnmpClient(
            null,
            ip ?: return ret,
            timeout = timeoutMs,
            retries = retry
        )

        // for get operation
        val oids = arrayOf("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.3")

        // ret holds whatever the callback last assigned when fetch returns; other result types
        // leave it as ERROR.
        connector.fetch(oids, null) {
            when (it) {
                is BinaryResult -> ret =
                    if (it.value.size == 6) {
                        // Only a six-byte value is converted and compared with target; any other
                        // length gives ERROR.
                        if (NdefUty.getReadWidiMac(it.value) == target) VerifyResult.MATCH else VerifyResult.NOT_MATCH
                    } else {
                        VerifyResult.ERROR
                    }
                is RequestFailure -> ret = when (it.reason) {
                    // A timeout is reported separately, but waitForResult treats it like any other
                    // non-MATCH.
                    Reason.TIME_OUT -> VerifyResult.TIMEOUT
                    else -> VerifyResult.ERROR
                }
            }
        }

        return ret
    }
}
