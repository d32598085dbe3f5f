/*
 * Reads and writes SNMP v2c values on one device over UDP port 161, and reports each variable to a
 * callback as a RequestResult. get and set build GET or SET PDUs in query and adjustMib. Both
 * helpers share one lock and a lazily created Snmp session that is opened, used and closed within
 * a single call, so requests never overlap. Reads and writes use separate community targets.
 * Timeouts and transport failures surface as IOException inside the helpers, and get and set turn
 * them into TIME_OUT failures.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network
import android.util.Log
import java.io.IOException
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import org.snmp4j.CommunityTarget
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.GenericAddress
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.SMIConstants
import org.snmp4j.smi.UnsignedInteger32
import org.snmp4j.smi.VariableBinding

class SNMPConnector(
    network: Network?,
    private val ip: String,
    communityNameForGet: String = "public",
    communityNameForSet: String = "internal",
    private val timeoutMill: Long = 1000,
    retryCount: Int = 2
) : CapabilityConnector {

    /**
     * Read target; get rewrites its timeout on every call, falling back to timeoutMill when none
     * is passed, while the retry count stays fixed.
     */
    private val target4get = CommunityTarget().apply {
        address = GenericAddress.parse("udp:$ip/161")
        this.community = OctetString(communityNameForGet)
        this.version = SnmpConstants.version2c
        this.timeout = timeoutMill
        this.retries = retryCount
    }

    /**
     * Write target; unlike the read target, its timeout is never changed after construction.
     */
    private val target4set = CommunityTarget().apply {
        address = GenericAddress.parse("udp:$ip/161")
        this.community = OctetString(communityNameForSet)
        this.version = SnmpConstants.version2c
        this.timeout = timeoutMill
        this.retries = retryCount
    }

    /**
     * Guarded by lock; it is null between requests because query and adjustMib close and clear it
     * in their finally blocks.
     */
    private var snmp: Snmp? = null

    private val lock = ReentrantLock()

    private val tag = "SNMPC"

    override val endpoint: String
        get() = ip

    /**
     * The setter waits for any running request to release the lock, then drops the session so the
     * next request builds its transport on the new network.
     */
    override var network: Network?
        get() = currentNetwork
        set(value) {
            currentNetwork = value
            lock.lock()
            try {
                this.snmp = null
            } finally {
                lock.unlock()
            }
        }

    /**
     * Declared after the accessors but set from the constructor parameter, so the getter starts
     * out returning the initial network.
     */
    private var currentNetwork: Network? = network

    /**
     * Sends all OIDs in one GET and calls the callback once per returned binding; it throws
     * IOException when no response arrives, leaving the caller to report the failures.
     */
    private fun query(
        oids: Array<OID>,
        callback: (RequestResult) -> Unit
    ) {

        lock.lock()
        try {

            if (snmp == null) {
                snmp = Snmp(WiFiUdpTransportMapping(network))
            }

            // This local copy lets the rest of the method use a non-null session, while the
            // finally block still closes the field.
            val snmp = snmp!!
            snmp.listen()

            val pdu = PDU().apply {
                type = PDU.GET
                oids.forEach { oid ->
                    add(VariableBinding(oid))
                }
            }

            // Blocks until a reply arrives or the target's timeout and retries run out, in which
            // case response is null.
            val event = snmp.send(pdu, target4get)
            // Falls back to the configured IP when the event carries no peer address.
            val host = event.peerAddress?.toString() ?: endpoint

            if (event.error != null || event.response == null) {
                throw IOException("Request failed", event.error)
            } else {
                val vbs = event.response.toArray()
                for (vb in vbs) {
                    // If converting one binding or calling back with it fails, the error is
                    // printed and that binding is skipped, so the remaining bindings are still
                    // delivered.
                    try {
                        val value = toResult(vb, host)
                        callback(value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } finally {
            // Runs on success and failure alike, so every call ends with no open session and the
            // lock released.
            try {
                snmp?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                snmp = null
                lock.unlock()
            }
        }
    }

    /**
     * Error syntaxes for a missing object, a missing instance or end of view map to NO_SUCH, and
     * other exceptions map to UNKNOWN; normal values map by SNMP type, e.g. an Integer32 of 5
     * gives an IntegerResult holding 5.
     */
    private fun toResult(v: VariableBinding, host: String): RequestResult {
        val id = v.oid.toDottedString()
        val time = Date()

        if (v.isException) {
            return when (v.syntax) {
                SMIConstants.EXCEPTION_END_OF_MIB_VIEW,
                SMIConstants.EXCEPTION_NO_SUCH_INSTANCE,
                SMIConstants.EXCEPTION_NO_SUCH_OBJECT
                -> {
                    RequestFailure(id, time, Reason.NO_SUCH, host)
                }
                else -> {
                    RequestFailure(id, time, Reason.UNKNOWN, host)
                }
            }
        }

        val value = v.variable
        return when (value) {
            is Integer32 -> {
                IntegerResult(id, value.value, time, host)
            }
            is UnsignedInteger32 -> {
                UnsignedIntegerResult(id, value.value, time, host)
            }
            is OctetString -> {
                BinaryResult(id, value.value, time, host)
            }
            else -> {
                UnknownResult(id, time, host)
            }
        }
    }

    /**
     * Sends one SET for a single OID; a Boolean is written as Integer32 1 or 0, a Long as
     * UnsignedInteger32, and a String or ByteArray as OctetString.
     */
    private fun adjustMib(oidAndVal: Pair<OID, Any?>, callback: (RequestResult) -> Unit) {

        lock.lock()
        try {

            if (snmp == null) {
                snmp = Snmp(WiFiUdpTransportMapping(network))
            }

            val snmp = snmp!!
            snmp.listen()

            val pdu = PDU().apply {
                type = PDU.SET

                val oid = oidAndVal.first
                when (val value = oidAndVal.second) {
                    is Boolean -> {
                        val v = if (value) 1 else 0
                        add(VariableBinding(oid, Integer32(v)))
                    }
                    is Int -> {
                        add(VariableBinding(oid, Integer32(value)))
                    }
                    is Long -> {
                        add(VariableBinding(oid, UnsignedInteger32(value)))
                    }
                    is String -> {
                        add(VariableBinding(oid, OctetString(value)))
                    }
                    is ByteArray -> {
                        add(VariableBinding(oid, OctetString(value)))
                    }
                    else -> {
                        // This return leaves adjustMib straight from the inline apply block
                        // without sending anything; the finally block still closes the session and
                        // unlocks.
                        callback(RequestFailure(oid.toDottedString(), Date(), Reason.TYPE_NOT_SUPPORTED, endpoint))
                        return
                    }
                }
            }

            val event = snmp.send(pdu, target4set)
            val host = event.peerAddress?.toString() ?: endpoint

            if (event.error != null || event.response == null) {
                throw IOException("Request failed", event.error)
            } else if (event.response.errorStatus != PDU.noError) {
                try {
                    callback(RequestFailure(oidAndVal.first.toDottedString(), Date(), Reason.UNKNOWN, host))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val vbs = event.response.toArray()
                for (vb in vbs) {
                    try {
                        val value = toResult(vb, host)
                        callback(value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } finally {
            try {
                snmp?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                snmp = null
                lock.unlock()
            }
        }
    }

    /**
     * An IOException from query reports every requested id as TIME_OUT with the configured IP as
     * host; other exceptions propagate to the caller.
     */
    override suspend fun get(ids: Array<String>, timeout: Long?, callback: (RequestResult) -> Unit) {
        try {
            target4get.timeout = timeout ?: timeoutMill
            val oids = ids.map{ OID(it) }.toTypedArray()
            query(oids, callback)
        } catch (e: java.io.IOException) {
            Log.v(tag, e.message ?: "IOException(No message)")

            ids.forEach {
                try {
                    callback(RequestFailure(it, Date(), Reason.TIME_OUT, endpoint))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override suspend fun set(values: Array<Pair<String, Any?>>, callback: (RequestResult) -> Unit) {
        // Each pair is sent as its own SET in order, so an IO failure on one still lets the rest
        // be attempted.
        val cmds = values.map { OID(it.first) to it.second }

        cmds.forEach { cmd ->
            try {
                adjustMib(cmd, callback)
            } catch (e: java.io.IOException) {
                Log.v(tag, e.message ?: "IOException(No message)")

                try {
                    callback(RequestFailure(cmd.first.toDottedString(), Date(), Reason.TIME_OUT, endpoint))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
