/*
 * Talks SNMP v2c to port 161 of one host through snmp4j. fetch reads values with a GET on the
 * "public" community target, and runBatch writes values one SET at a time on the "internal"
 * target. Every request opens a fresh Snmp session, listens, sends and waits, then closes the
 * session and clears the field in a finally block. fetch and sendOne hold one lock while they do
 * this. Each returned binding becomes a Message via toMessage, while a failed exchange becomes a
 * TIME_OUT RequestFailure per requested OID instead of an exception.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network
import android.util.Log
import java.io.IOException
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.snmp4j.CommunityTarget
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.Address
import org.snmp4j.smi.GenericAddress
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.SMIConstants
import org.snmp4j.smi.UnsignedInteger32
import org.snmp4j.smi.Variable
import org.snmp4j.smi.VariableBinding

class SnmpClient(
    network: Network?,
    private val ip: String,
    private val timeout: Long = 1_000,
    retries: Int = 2,
) : BloomClient {

    /**
     * Read target. Every fetch rewrites its timeout, and the new value stays until the next fetch.
     */
    private val publicTarget = CommunityTarget<Address>().apply {
        address = GenericAddress.parse("udp:$ip/161")
        community = OctetString("public")
        version = SnmpConstants.version2c
        setTimeout(timeout) // timeout
        setRetries(retries) // retransmission count
    }

    /**
     * Current session. It is created on first use with the network property and set back to null
     * after every request.
     */
    private var snmp: Snmp? = null
    /**
     * Write target. runBatch resets its timeout to the constructor default at the start of each
     * batch.
     */
    private val internalTarget = CommunityTarget<Address>().apply {
        address = GenericAddress.parse("udp:$ip/161")
        community = OctetString("internal")
        version = SnmpConstants.version2c
        setTimeout(timeout) // timeout
        setRetries(retries) // retransmission count
    }
    private val lock = ReentrantLock()
    private val logTag = "SNMPC"

    companion object {
        /**
         * Exception bindings become a RequestFailure: NO_SUCH for the three no-such kinds and
         * UNKNOWN otherwise. Other bindings take their class from the variable type, so an
         * Integer32 of 5 gives a CodeMessage holding 5.
         */
        @JvmStatic
        fun toMessage(vb: VariableBinding, host: String): Message {
            val name = vb.oid.toDottedString()
            val time = Date()
            if (vb.isException) {
                return when (vb.syntax) {
                    SMIConstants.EXCEPTION_NO_SUCH_OBJECT,
                    SMIConstants.EXCEPTION_END_OF_MIB_VIEW,
                    SMIConstants.EXCEPTION_NO_SUCH_INSTANCE -> RequestFailure(
                        name,
                        time,
                        Reason.NO_SUCH,
                        host
                    )
                    else -> RequestFailure(name, time, Reason.UNKNOWN, host)
                }
            }

            val variable: Variable = vb.variable
            return when (variable) {
                is Integer32 -> CodeMessage(name, variable.value, time, host)
                is UnsignedInteger32 -> CounterResult(name, variable.value, time, host)
                is OctetString -> DataMessage(name, variable.value, time, host)
                else -> UnknownResult(name, time, host)
            }
        }
    }

    /**
     * Sends one SET on the internal target and reports each response binding to cb. It throws
     * IOException when no response arrives or the send reports an error.
     */
    @Throws(IOException::class)
    fun sendOne(
        pair: Pair<OID, Any?>,
        cb: (Message) -> Unit,
    ) {
        lock.withLock {
            try {
            if (snmp == null) snmp = Snmp(SnmpListener(network = network))
            val functionSnmp = snmp!!
            functionSnmp.listen()

            val pdu = PDU().apply {
                type = PDU.SET
            }

            val oidDotString = pair.first
            val value = pair.second
            val endPoint = functionSnmp.send(
                pdu.apply {
                    // The value's Kotlin type picks the SNMP type: true is sent as Integer32 1 and
                    // false as 0, Long as UnsignedInteger32, and String or ByteArray as
                    // OctetString.
                    when (value) {
                        is Boolean -> add(VariableBinding(oidDotString, Integer32(if (value) 1 else 0)))
                        is Int -> add(VariableBinding(oidDotString, Integer32(value)))
                        is Long -> add(VariableBinding(oidDotString, UnsignedInteger32(value)))
                        is String -> add(VariableBinding(oidDotString, OctetString(value)))
                        is ByteArray -> add(VariableBinding(oidDotString, OctetString(value)))
                        else -> {
                            // Any other type is reported as TYPE_NOT_SUPPORTED and nothing is
                            // sent. Returning here still runs the finally block that closes the
                            // session.
                            val result = RequestFailure(oidDotString.toDottedString(), Date(), Reason.TYPE_NOT_SUPPORTED, ip)
                            cb(result)
                            return@withLock
                        }
                    }
                }, internalTarget
            )

            val remoteAddress = endPoint.peerAddress?.toString() ?: ip
            if (endPoint.error != null || endPoint.response == null) {
                throw IOException("Request failed", endPoint.error)
            }

            for (vb in endPoint.response.toArray()) {
                try {
                    // A non-zero error status turns every binding into an UNKNOWN failure instead
                    // of decoding it. A callback that throws loses only that one binding.
                    val result = if (endPoint.response.errorStatus != PDU.noError) RequestFailure(vb.oid.toDottedString(), Date(), Reason.UNKNOWN, remoteAddress) else toMessage(vb, remoteAddress)
                    cb(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            } finally {
                try {
                    snmp?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    snmp = null
                }
            }
        }

    }

    /**
     * Each pair is sent as its own request. An IOException for one pair becomes a TIME_OUT failure
     * for that OID, and the loop moves on to the next pair.
     */
    override suspend fun runBatch(
        pairs: Array<Pair<String, Any?>>,
        cb: (Message) -> Unit,
    ) {
        internalTarget.setTimeout(timeout)
        val list = pairs.map {
            Pair(OID(it.first), it.second)
        }
        for (pair in list) {
            try {
                sendOne(pair, cb)
            } catch (e: IOException) {
                Log.v(logTag, e.message ?: "IOException(No message)")
                try {
                    val result = RequestFailure(pair.first.toDottedString(), Date(), Reason.TIME_OUT, ip)
                    cb(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads all the OIDs in one GET and passes each binding through toMessage to cb. It takes no
     * lock itself, but fetch calls it while holding the lock.
     */
    @Throws(IOException::class)
    fun requestOids(oids: Array<OID>, cb: (Message) -> Unit) {
        try {
        if (snmp == null) snmp = Snmp(SnmpListener(network = network))
        val functionSnmp = snmp!!
        functionSnmp.listen()

        val pdu = PDU().apply {
            type = PDU.GET
        }

        val endPoint = functionSnmp.send(
            pdu.apply {
                oids.forEach { add(VariableBinding(it)) }
            }, publicTarget
        )

        val remoteAddress = endPoint.peerAddress?.toString() ?: ip
        if (endPoint.error != null || endPoint.response == null) {
            throw IOException("Request failed", endPoint.error)
        }

        for (vb in endPoint.response.toArray()) {
            try {
                val result = toMessage(vb, remoteAddress)
                cb(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        } finally {
        try {
            snmp?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            snmp = null
        }
        }
    }

    override val host: String
        get() = ip

    /**
     * Setting the network clears the session under the lock, so the next request builds a new
     * session on the new network.
     */
    override var network: Network? = network
        set(value) {
            field = value // must use new client
            lock.withLock {
                this.snmp = null
            }
        }

    /**
     * A timeout given here applies to this fetch and later ones. A null timeout restores the
     * constructor default.
     */
    override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) {
        lock.withLock {
            try {
                if (oids.contains("1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0")) {
                    print("")
                }
                (timeout ?: this.timeout).let { publicTarget.setTimeout(it) }

                val list = oids.map { OID(it) }
                this.requestOids(list.toTypedArray(), cb)

            } catch (e: IOException) {
                Log.v(logTag, e.message ?: "IOException(No message)")
                // When the GET fails as a whole, each requested OID gets its own TIME_OUT failure
                // under its original string.
                for (oid in oids) {
                    try {
                        val result = RequestFailure(oid, Date(), Reason.TIME_OUT, ip)
                        cb(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
