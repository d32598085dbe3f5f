/*
 * Drives Device.update against a fake SNMP client and checks what the device keeps from the
 * answers. TableClient answers each requested OID from a map and records every OID it is asked
 * for. Recorder is a DeviceInfo function that logs its priority when onDeviceUpdated runs and can
 * be made to throw. The tests cover a full identity table, missing versus timed-out objects, an
 * identity string with no MFG field, and the order in which functions run and what a failing one
 * does.
 */
package com.galbeza.bloomsdk.device

import android.net.Network
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registering a printer: the SNMP identity batch read by Device.update. */
class DeviceUpdateTest {

    /** Answers GETs from a table; an id missing from it answers NO_SUCH, one in [timeouts] TIME_OUT. */
    private class TableClient(val table: Map<String, Any>, val timeouts: Set<String> = emptySet()) : BloomClient {
        /**
         * Every OID passed to fetch, in request order, so a test can check which follow-up reads
         * update made.
         */
        val asked = mutableListOf<String>()
        override var network: Network? = null
        override val host = "127.0.0.1"
        override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) {
            for (oid in oids) {
                asked += oid
                val value = table[oid]
                // The timeouts check comes before the table lookup, so an OID can be present in
                // the table and still answer TIME_OUT.
                cb(when {
                    oid in timeouts -> RequestFailure(oid, Date(), Reason.TIME_OUT, host)
                    value is Int -> CodeMessage(oid, value, Date(), host)
                    value is String -> DataMessage(oid, value.toByteArray(), Date(), host)
                    else -> RequestFailure(oid, Date(), Reason.NO_SUCH, host)
                })
            }
        }
        /**
         * Writes are not exercised here; runBatch ignores its pairs and never calls back.
         */
        override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
    }

    private class Recorder(private val prio: Int, val calls: MutableList<Int>, val fail: Boolean = false) : DeviceInfo {
        override fun getPriority() = prio
        override fun isOnline() = true
        override fun onDeviceAdded(value: Device) = Unit
        override fun onDeviceRemoved(value: Device) = Unit
        /**
         * The priority is appended before the possible throw, so a failing function still shows up
         * in calls.
         */
        override fun onDeviceUpdated(value: Device) {
            calls += prio
            if (fail) throw IllegalStateException("capability query failed")
        }
    }

    /**
     * This map has no 1.3.6.1.2.1.1.6.0 entry, so that OID answers NO_SUCH in every test unless it
     * is put in the timeout set.
     */
    private val identity = mapOf<String, Any>(
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0" to "E12345",
        "1.3.6.1.2.1.25.3.2.1.3.1" to "Acme MFC-100",
        "1.3.6.1.4.1.2435.2.3.9.1.1.7.0" to "MFG:Acme;CMD:PJL,PCL;MDL:MFC-100;CLS:PRINTER;",
        "1.3.6.1.4.1.1240.2.3.4.1.1.0" to "1.02",
        "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.83.1.0" to 10001,
        "1.3.6.1.2.1.43.5.1.1.2.1" to 3,
        "1.3.6.1.2.1.43.7.1.1.3.1.3" to "us",
        "1.3.6.1.2.1.43.7.1.1.4.1.3" to 2004
    )

    @Test
    fun identityBatchFillsTheDeviceAndReadsTheLocalization() {
        val client = TableClient(identity)
        val device = Device(emptyArray(), client)
        assertTrue(device.update())
        assertTrue(device.valid)
        assertEquals("E12345", device.serialNumber)
        assertEquals("Acme MFC-100", device.name)
        assertEquals("Acme", device.manufacturer)
        assertEquals(10001, device.status)
        assertFalse(device.hasFeature)
        // The localization index 3 picks the second request's row; its charset id becomes level.
        assertTrue("1.3.6.1.2.1.43.7.1.1.4.1.3" in client.asked)
        assertEquals("US", device.statusText)
        assertEquals(2004, device.level)
        assertEquals("hp-roman8", device.charset.name())
    }

    @Test
    fun missingObjectsAreToleratedButTimeoutsFailAndSkipFunctions() {
        val calls = mutableListOf<Int>()
        // Removes the entry whose value 3 is the localization index; the assertion below then
        // expects no 1.3.6.1.2.1.43.7 row to be read.
        val partial = Device(arrayOf(Recorder(0, calls)), TableClient(identity - "1.3.6.1.2.1.1.6.0" - "1.3.6.1.2.1.43.5.1.1.2.1"))
        assertTrue(partial.update())
        // update still returns true and runs the function once, despite the NO_SUCH answers.
        assertEquals(listOf(0), calls)
        assertTrue((partial.connector as TableClient).asked.none { it.startsWith("1.3.6.1.2.1.43.7.") })

        calls.clear()
        // The same table, but 1.3.6.1.2.1.1.6.0 times out, so update is expected to return false
        // without calling any function.
        val timedOut = Device(arrayOf(Recorder(0, calls)), TableClient(identity, setOf("1.3.6.1.2.1.1.6.0")))
        assertFalse(timedOut.update())
        assertTrue(calls.isEmpty())
    }

    @Test
    fun deviceWithoutManufacturerIsInvalid() {
        // Replaces the identity string with one that lacks MFG:, so no manufacturer can be taken
        // from it; only valid is checked, not the result of update.
        val device = Device(emptyArray(), TableClient(identity + ("1.3.6.1.4.1.2435.2.3.9.1.1.7.0" to "CMD:PJL;MDL:X;")))
        device.update()
        assertFalse(device.valid)
    }

    @Test
    fun functionsRunByPriorityAndAFailingOneInvalidatesTheDevice() {
        val calls = mutableListOf<Int>()
        val device = Device(
            arrayOf(Recorder(FunctionPriority.LOW, calls), Recorder(FunctionPriority.HIGH, calls, fail = true), Recorder(FunctionPriority.NORMAL, calls)),
            TableClient(identity)
        )
        // update still returns true when a function throws; the failure shows only as valid being
        // false.
        assertTrue(device.update())
        assertEquals(listOf(FunctionPriority.HIGH, FunctionPriority.NORMAL, FunctionPriority.LOW), calls)
        assertFalse(device.valid)
    }
}
