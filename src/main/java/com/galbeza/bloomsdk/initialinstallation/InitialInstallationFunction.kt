/*
 * Tracks whether a device supports initial installation and reads installation state through the
 * device connector. onDeviceUpdated runs in a GlobalScope coroutine that fetches six OIDs. It sets
 * available only if at least one OID answers, and it rebuilds capability from the first byte of
 * each answer. The suspend getters each fetch their own OIDs and turn the reply into a result.
 * getInitialInstallationAll and getInitialInstallationStart write into the shared resultHolder and
 * rootStatus fields and return them, while getQsgParameter collects its values through Ref
 * holders. queryInstallationResult writes one key through a session-based client and maps the
 * matching response to an InitialInstallationResult.
 */
package com.galbeza.bloomsdk.initialinstallation

import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.MibViaPhoenixClient
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.RequestSuccess
import com.galbeza.bloomsdk.capability.SimpleMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Install QSG running function
 */
@Suppress("MemberVisibilityCanBePrivate", "RedundantSuspendModifier")
open class InitialInstallationFunction: DeviceInfo{
    /**
     * Written only by the onDeviceUpdated coroutine, and isOnline reports it, so it stays false
     * until an update sees at least one answer.
     */
    @SerializedName("_available")
    var available: Boolean = false

    /**
     * Fixed at FunctionPriority.HIGH in code; getPriority returns it.
     */
    @SerializedName("priority")
    private val priorityValue: Int = FunctionPriority.HIGH

    override fun isOnline() = available

    override fun getPriority() = priorityValue

    /**
     * Replaced as a whole object at the end of each update for a valid device, even when no OID
     * answered; in that case every flag is false.
     */
    @SerializedName("capability")
    var capability = InitialInstallationCapability()

    /**
     * One instance shared by every getInitialInstallationAll call: each call mutates and returns
     * it, so a caller holding an earlier result sees later changes.
     */
    @DeviceField
    val resultHolder = InitialInstallationInfo(InitialInstallationResult.UNKNOWN_ERROR)

    /**
     * Last status from getInitialInstallationStart; it keeps its old value when no reply reaches
     * the handler.
     */
    @DeviceField
    var rootStatus = RootStatus.UNKNOWN_ERROR

    /**
     * Does nothing here, but onDeviceUpdated calls it, so a subclass override runs on each update
     * that finds an answer.
     */
    override fun onDeviceAdded(device: Device) = Unit

    override fun onDeviceRemoved(device: Device) = Unit

    override fun onDeviceUpdated(device: Device) {
        // launch returns at once, so available and capability change later on another coroutine,
        // and callers reading them right after this call may see old values. An exception thrown
        // inside reaches the coroutine's exception handling, not the caller.
        GlobalScope.launch {
            // An invalid device only clears available and leaves capability untouched.
            if (!device.valid) {
                available = false
                return@launch
            }

            // Answers are matched by id in the handler, not by position, so a new OID here needs a
            // matching branch below.
            val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0","1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0",
                               "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.99.0","1.3.6.1.4.1.2435.2.3.9.2.101.2.1.1.0",
                               "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.5.0","1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.102.0"
            )
            // Each flag starts false, so an OID with no answer counts as unsupported.
            var capSupportUndoNetwork = false
            var capSupportUndoDeviceConnectivity = false
            var capSupportDetectShakeAndReplaceCard = false
            var capSupportUpdateRfRepeaterApp = false
            var capSupportInputInitialPassword = false
            var capSupportDetectInitialPasswordComplex = false
            // Only answered OIDs reach the handler, so a device that answers none stays
            // unavailable.
            var answered = false

            val handler = { oid: String, v: ByteArray ->
                answered = true
                when(oid) {
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0" -> {
                        // Only the first byte is read: 1 means true and anything else means false.
                        // An empty value would make v[0] throw.
                        capSupportInputInitialPassword = v[0] == 1.toByte()
                    }
                    "1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0" -> {
                        capSupportUndoNetwork = v[0] == 1.toByte()
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.99.0" -> {
                        capSupportUndoDeviceConnectivity = v[0] == 1.toByte()
                    }
                    "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.1.0" -> {
                        // This flag is true only for the value 2, so a reply of 1 leaves it false.
                        capSupportDetectShakeAndReplaceCard = v[0] == 2.toByte()
                    }
                    "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.5.0" -> {
                        capSupportUpdateRfRepeaterApp = v[0] == 1.toByte()
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.102.0" -> {
                        capSupportDetectInitialPasswordComplex = v[0] == 1.toByte()
                    }
                }
            }

            // The (String, ByteArray) handler fits the private fetch extension at the end of the
            // class, which drops failed ids.
            device.connector.fetch(oids = oids, timeOut = null, callback = handler)
            available = answered

            if (available) {
                // A failure here marks the function as unavailable before it is rethrown
                try {
                    // Because onDeviceAdded is open, a subclass override runs here; any exception
                    // from it clears available again.
                    onDeviceAdded(device)
                } catch (e: Exception) {
                    available = false
                    throw e
                }
            }

            // The arguments are positional and follow the constructor's order, not the OID array's
            // order, so swapping two here silently crosses flags.
            capability = InitialInstallationCapability(
                capSupportUndoNetwork,
                capSupportUndoDeviceConnectivity,
                capSupportDetectShakeAndReplaceCard,
                capSupportUpdateRfRepeaterApp,
                capSupportInputInitialPassword,
                capSupportDetectInitialPasswordComplex
            )
        }
    }

    /**
     * Fetches one OID with a timeout of 5000 and records the reply in resultHolder.
     */
    suspend fun getInitialInstallationAll(device: Device): InitialInstallationInfo
    {
        val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0")
        // complete needs code 1; the result follows the reply: a value is SUCCESS, a failure its
        // reason.
        val handler = { message: Message ->
            resultHolder.complete = message is CodeMessage && message.code == 1
            resultHolder.result = when {
                message is SimpleMessage -> InitialInstallationResult.SUCCESS
                message is RequestFailure && message.reason == Reason.TIME_OUT -> InitialInstallationResult.TIME_OUT
                message is RequestFailure && message.reason == Reason.NO_SUCH -> InitialInstallationResult.NO_SUCH
                else -> InitialInstallationResult.UNKNOWN_ERROR
            }
        }
        // If no message reaches the handler, resultHolder keeps what the previous call left, or
        // its initial UNKNOWN_ERROR.
        device.connector.fetch(oids, 5000, handler)
        return resultHolder
    }

    suspend fun getInitialInstallationStart(device: Device): RootStatus {
        val oids = arrayOf("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.90.0")
        val handler = { message: Message ->
            rootStatus = when {
                // The code is cut to a byte before the lookup, so 300 becomes 44. A byte with no
                // RootStatus match falls back to UNKNOWN_ERROR.
                message is CodeMessage -> RootStatus.fromOid(message.code.toByte()) ?: RootStatus.UNKNOWN_ERROR
                message is RequestFailure && message.reason == Reason.TIME_OUT -> RootStatus.TIME_OUT
                message is RequestFailure && message.reason == Reason.NO_SUCH -> RootStatus.NO_SUCH
                else -> RootStatus.UNKNOWN_ERROR
            }
        }

        // No timeout is passed here, unlike getInitialInstallationAll.
        device.connector.fetch(oids, null, handler)

        // Returns the shared field, so an unanswered request yields the previous status.
        return rootStatus
    }

    suspend fun getQsgParameter(device: Device): QsgParameter {
        // The Ref holders let CapabilityValueHandler write values that are read after fetch
        // returns; these defaults stand for any value it leaves unset.
        val panelType = Ref.ObjectRef<PanelType>().apply { element = PanelType.UNKNOWN }
        // A BooleanRef starts false.
        val faxSupport = Ref.BooleanRef()
        val cordlessPhoneSupport = Ref.BooleanRef()
        val ctgShakeType = Ref.ObjectRef<CtgShakeType>().apply { element = CtgShakeType.NO }
        val scanSupport = Ref.BooleanRef()

        // The first four OIDs are also read in onDeviceUpdated; the last one is read only here.
        val oids = arrayOf(
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.99.0",
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.1.0",
            "1.3.6.1.4.1.2435.2.3.9.2.101.2.1.5.0",
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.102.0",
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.1.30.0",
        )
        device.connector.fetch(oids, null, CapabilityValueHandler(panelType, faxSupport, cordlessPhoneSupport, ctgShakeType, scanSupport))

        return QsgParameter(
            panelType.element,
            faxSupport.element,
            cordlessPhoneSupport.element,
            ctgShakeType.element,
            scanSupport.element
        )
    }

    companion object {
        /**
         * Builds a new client on each call from the connector's network and host plus the given
         * session id, then writes a single key/value pair.
         */
        fun queryInstallationResult(device: Device, key: String, value: Any?, sessionId: String): InitialInstallationResult {
            val client = MibViaPhoenixClient(device.connector.network, device.connector.host, sessionId)
            // Only the response whose id equals key counts; if none matches, result is null and
            // the when falls through to UNKNOWN_ERROR.
            val result = client.set(linkedMapOf(key to value)).firstOrNull{ it.id == key }

            when(result) {
                is RequestSuccess -> return InitialInstallationResult.SUCCESS
                is RequestFailure -> {
                    // Failure reasons other than TIME_OUT and NO_SUCH also end at UNKNOWN_ERROR.
                    when(result.reason) {
                        Reason.TIME_OUT -> return InitialInstallationResult.TIME_OUT
                        Reason.NO_SUCH -> return InitialInstallationResult.NO_SUCH
                        else -> {}
                    }
                }
                else -> {}
            }

            return InitialInstallationResult.UNKNOWN_ERROR
        }
    }

    inner class RawPayload(private val error: Byte, private val payload: ByteArray)

    /**
     * Hands each answered value to callback as bytes: a data value as it is, a code as its low
     * byte. Failed ids are not passed on.
     */
    private suspend fun BloomClient.fetch(oids: Array<String>, timeOut: Long?, callback: (String, ByteArray) -> Unit) =
        fetch(oids, timeOut) { message ->
            when (message) {
                is DataMessage -> callback(message.id, message.data)
                is CodeMessage -> callback(message.id, byteArrayOf(message.code.toByte()))
                else -> {}
            }
        }

}
