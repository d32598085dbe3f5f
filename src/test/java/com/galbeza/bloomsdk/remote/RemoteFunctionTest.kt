package com.galbeza.bloomsdk.remote

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidTicketException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.BolServer
import standin.server.StandInServers
import java.util.UUID

/** Printer activation for the BOL API against the BOL stand-in (stubs/standin/server). */
@RunWith(RobolectricTestRunner::class)
class RemoteFunctionTest {
    /**
     * Runs for each test, since JUnit builds a new instance for every test method.
     */
    init {
        StandInServers.start()
    }

    /**
     * Backed by a plain map, so the tests can inspect exactly what was written and removed.
     */
    private val store = object : KeyStore {
        val values = HashMap<String, String>()
        override fun read(key: String) = values[key]
        override fun write(key: String, value: String) { values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    /**
     * A Device with no functions and a fixed serial, used by every RemoteFunction these tests
     * build.
     */
    private val printer = Device(emptyArray(), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "E78001A1" }

    private fun remoteFunction() = RemoteFunction().apply {
        keyStore = store
        restored(printer)
    }

    @Test
    fun activationWithATicketKeepsTheTokenForThatPrinterAcrossRestarts() {
        // The random suffix gives each run a ticket the server has not seen before.
        val ticket = "ticket 7 " + UUID.randomUUID()
        remoteFunction().activateWithTicket(ticket)

        // The token kept is the one the server issued for the printer.
        val issued = store.values.values.single()
        assertTrue(BolServer.printers.containsKey(issued))
        val restarted = RemoteFunction().apply { keyStore = store; restored(printer) }
        assertEquals(issued, restarted.token)
        assertTrue(restarted.isLinked)
    }

    @Test
    fun aRejectedTicketRaisesInvalidTicketAndStoresNothing() {
        // A ticket counts once: the printer used it already.
        val ticket = "old " + UUID.randomUUID()
        // A separate instance with no store uses the ticket first, so the next activation meets a
        // spent ticket.
        RemoteFunction().activateWithTicket(ticket)
        val function = remoteFunction()

        try {
            function.activateWithTicket(ticket)
            // Reached only if activation returns normally, which fails the test.
            throw AssertionError("no exception")
        } catch (expected: InitializationInvalidTicketException) {
        }
        assertNull(function.token)
        assertTrue(store.values.isEmpty())
    }

    @Test
    fun theServiceConfigurationAndPagesNameThePrintersModelNotItsWiFiDirectAddress() {
        // A printer found by its address: name is the model the printer reports, model the
        // (here unknown) Wi-Fi Direct address.
        printer.name = "StandIn P-100"
        // Only the name is set; the help URL must carry it, with the space percent-encoded as %20.
        printer.model = null
        val function = remoteFunction()

        assertTrue(function.updateCapability())
        assertTrue(function.serverConfig?.loginUrl.orEmpty().endsWith("/login"))
        assertTrue(function.buildHelpUrl("1.0", "help", "").contains("&device_model=StandIn%20P-100&"))
    }
}
