/*
 * Feeds single SNMP variable bindings to SnmpClient.toMessage and checks which result type each
 * kind of value turns into. An Integer32 becomes a message that is both a CodeMessage and an
 * IntegerResult. An OctetString becomes a DataMessage and BinaryResult whose text is the octets,
 * and a Gauge32 becomes a CounterResult keyed by the dotted OID. The noSuchInstance and
 * endOfMibView exception values both become a RequestFailure with reason NO_SUCH.
 */
package com.galbeza.bloomsdk.capability

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.snmp4j.smi.Gauge32
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.Null
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

/** How an SNMP reply binding becomes the result the device rules read. */
class SnmpClientMessageTest {
    private val oid = OID("1.3.6.1.2.1.25.3.2.1.5.1")

    @Test
    fun valuesMapToTypedResults() {
        val code = SnmpClient.toMessage(VariableBinding(oid, Integer32(5)), "127.0.0.1")
        assertTrue(code is CodeMessage && code.code == 5 && code is IntegerResult && code.value == 5)
        val text = SnmpClient.toMessage(VariableBinding(oid, OctetString("MFG:Acme;")), "127.0.0.1")
        assertTrue(text is DataMessage && text is BinaryResult)
        assertEquals("MFG:Acme;", text.toString())
        // 4,000,000,000 is above Int.MAX_VALUE (2,147,483,647), so the counter only comes through
        // unchanged if it is carried as a Long.
        val counter = SnmpClient.toMessage(VariableBinding(oid, Gauge32(4_000_000_000L)), "127.0.0.1")
        assertEquals(4_000_000_000L, (counter as CounterResult).value)
        assertEquals(oid.toDottedString(), counter.id)
    }

    @Test
    fun exceptionsBecomeFailures() {
        val missing = SnmpClient.toMessage(VariableBinding(oid, Null.noSuchInstance), "127.0.0.1")
        assertEquals(Reason.NO_SUCH, (missing as RequestFailure).reason)
        val endOfView = SnmpClient.toMessage(VariableBinding(oid, Null.endOfMibView), "127.0.0.1")
        assertEquals(Reason.NO_SUCH, (endOfView as RequestFailure).reason)
    }
}
