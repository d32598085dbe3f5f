/*
 * Covers two paths through InitialInstallationServiceImpl. The first test talks to a
 * StandInPrinter on the local host: a string parameter sets the administrator password, and a
 * binary parameter writes the clock. The clock write only succeeds once setPassword has handed the
 * service the new password. The second test runs a small socket server on a background thread that
 * answers two connections in turn. It checks that fetchUrlContent follows the 302 to the second
 * path, and that parseResponse reads Result and URL from the XML body.
 */
package com.obvovan.mfc.ralvirex.model.initialInstallation

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.printer.StandInPrinter
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** First installation on the stand-in printer; the setup-manual lookup: the redirect page is followed once and its answer read. */
@RunWith(RobolectricTestRunner::class)
class InitialInstallationServiceImplTest {

    /**
     * A printer not yet installed takes the administrator password from the default account; the clock
     * then goes with the new password, and the default account no longer writes.
     */
    @Test
    fun firstInstallationSetsTheAdministratorPasswordThenTheClock() {
        val printer = StandInPrinter.start()
        // The current password equals the initial one, which is the state the first call is tested
        // from.
        printer["ews.password"] = "initpass7"
        printer["ews.password.initial"] = "initpass7"
        val service = InitialInstallationServiceImpl()
        // The device's capability host is the local address where the started printer is reached.
        service.setDevice(Device(emptyArray(), DeviceCapability("127.0.0.1")))
        // 2026-12-16 04:30:05, as the send-time screen packs it.
        val time = byteArrayOf(0x07, 0xEA.toByte(), 12, 16, 4, 30, 5, 0)

        runBlocking {
            // Order matters: this call replaces the password, so the next call, still made with
            // the old credentials, gets TIME_OUT.
            assertEquals(InitialInstallationResult.SUCCESS, service.setStringParameter("Vq8#mTz2"))
            assertEquals(InitialInstallationResult.TIME_OUT, service.setBinaryParameter(time))
            // After the service is given the new password, the same clock bytes succeed.
            service.setPassword("Vq8#mTz2")
            assertEquals(InitialInstallationResult.SUCCESS, service.setBinaryParameter(time))
        }
        // Reading the printer's own values shows that both writes landed and were not just
        // reported as done.
        assertEquals("Vq8#mTz2", printer["ews.password"])
        assertEquals("2026-12-16 04:30:05", printer["clock"])
    }

    @Test
    fun theManualPageIsFetchedThroughOneRedirectAndItsResultAndUrlRead() {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        val server = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        val base = "http://127.0.0.1:${server.localPort}"
        val replies = listOf(
            "HTTP/1.1 302 Found\r\nLocation: $base/manual\r\nContent-Length: 0\r\nConnection: close\r\n\r\n",
            "HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nConnection: close\r\n\r\n" +
                "<Response><Result>0</Result><URL>https://manual.example/qsg</URL></Response>",
        )
        val paths = mutableListOf<String>()
        // Serves exactly the two replies, in order, one connection each, and records each
        // request's path; use closes the socket after the second reply.
        val t = thread {
            server.use { s ->
                replies.forEach { reply ->
                    s.accept().use { c ->
                        val input = c.getInputStream().bufferedReader()
                        // A request line such as "GET /manual HTTP/1.1" split on spaces gives the
                        // path at index 1.
                        paths += input.readLine().split(" ")[1]
                        // Reads the headers up to the blank line so the whole request has been
                        // consumed before the reply is written.
                        while (input.readLine().isNotEmpty()) Unit
                        c.getOutputStream().write(reply.toByteArray())
                    }
                }
            }
        }
        val service = InitialInstallationServiceImpl()

        // The redirect path gets the 302, whose Location leads to /manual; that second reply's
        // body is what parseResponse reads.
        val info = service.parseResponse(service.fetchUrlContent("$base/redirect.aspx?panel=27tp"))

        // Waiting at most 5 s for the server thread keeps a stuck connection from hanging the
        // test, and paths is only read after the join.
        t.join(5000)
        // Two recorded paths show the redirect was followed once and no further request was made.
        assertEquals(listOf("/redirect.aspx?panel=27tp", "/manual"), paths)
        assertEquals("0", info.result)
        assertEquals("https://manual.example/qsg", info.url)
    }
}
