/*
 * Exercises StatusFunction's SNMP reads through a fake BloomClient that answers from a map.
 * updateStatus checks the serial OID against Device.serialNumber before using the rest of the
 * batch. A mismatch or a timed-out status OID returns its own result and leaves machineStatus
 * unset. updateAvailability parses the capability records read from a single OID.
 */
package com.galbeza.bloomsdk.status

import android.net.Network
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.device.Device
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Printer status: the SNMP status batch read by StatusFunction.updateStatus. */
class StatusFunctionTest {

    /**
     * Answers each requested OID in order through cb: an OID listed in timeouts first, then an Int
     * as a code, a String or ByteArray as data, and anything missing as NO_SUCH.
     */
    private class TableClient(val table: Map<String, Any>, val timeouts: Set<String> = emptySet()) : BloomClient {
        override var network: Network? = null
        override val host = "127.0.0.1"
        override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) {
            for (oid in oids) {
                val value = table[oid]
                cb(when {
                    oid in timeouts -> RequestFailure(oid, Date(), Reason.TIME_OUT, host)
                    value is Int -> CodeMessage(oid, value, Date(), host)
                    value is String -> DataMessage(oid, value.toByteArray(), Date(), host)
                    value is ByteArray -> DataMessage(oid, value, Date(), host)
                    else -> RequestFailure(oid, Date(), Reason.NO_SUCH, host)
                })
            }
        }
        /**
         * Batch writes are not needed by these tests and do nothing.
         */
        override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
    }

    /**
     * Holds the serial that updateStatus compares with the device's serialNumber.
     */
    private val serialOid = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"
    /**
     * These values are what the first test reads back: condition WARNING, status code 40038 and
     * message "Paper Jam".
     */
    private val status = mapOf<String, Any>(
        serialOid to "E12345",
        "1.3.6.1.2.1.25.3.2.1.5.1" to 3,
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.6.0" to 40038,
        "1.3.6.1.2.1.43.18.1.1.8.1.1" to "Paper Jam"
    )

    /**
     * The serial matches the table's unless a test replaces the serial entry.
     */
    private fun device(client: BloomClient) = Device(emptyArray(), client).apply { serialNumber = "E12345" }

    @Test
    fun machineStatusIsReadWhenTheSerialMatches() {
        val function = StatusFunction()
        val result = function.updateStatus(device(TableClient(status)), arrayOf(StatusFunction.Target.MACHINE_STATUS))
        assertEquals(StatusResult.SUCCESS, result)
        assertEquals(MachineStatus.Condition.WARNING, function.machineStatus.condition)
        assertEquals(40038, function.machineStatus.uStatusCode)
        assertEquals("Paper Jam", function.machineStatus.statusMessage)
    }

    @Test
    fun anotherPrinterOrATimeoutLeavesTheStatusUnchanged() {
        val function = StatusFunction()
        // Map plus replaces the serial entry, so this client answers as another printer.
        val other = TableClient(status + (serialOid to "X99999"))
        assertEquals(StatusResult.CONNECTING_TO_WRONG_DEVICE,
            function.updateStatus(device(other), arrayOf(StatusFunction.Target.MACHINE_STATUS)))
        assertNull(function.machineStatus.condition)

        // Only the device-status OID times out; every other OID still answers.
        val slow = TableClient(status, setOf("1.3.6.1.2.1.25.3.2.1.5.1"))
        assertEquals(StatusResult.TIME_OUT,
            function.updateStatus(device(slow), arrayOf(StatusFunction.Target.MACHINE_STATUS)))
        assertNull(function.machineStatus.condition)
    }

    @Test
    fun aCapabilityRecordLongerThan127BytesIsSteppedOverToTheFlagAfterIt() {
        val function = StatusFunction()
        // Records are ID, length, value; 0xFF ends them. The first one is 128 bytes long.
        val records = byteArrayOf(0x01, 0x80.toByte()) + ByteArray(0x80) + byteArrayOf(0x0B, 0x01, 0x01, 0xFF.toByte())
        function.updateAvailability(device(TableClient(status + ("1.3.6.1.4.1.2435.2.4.3.2435.5.39.6.0" to records))))
        assertEquals(true, function.capability.phoenixMibSupport)
    }
}
