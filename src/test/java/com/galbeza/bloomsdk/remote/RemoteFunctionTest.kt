package com.galbeza.bloomsdk.remote

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidTicketException
import net.ellazo.ApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Printer activation for the BOL API against a one-shot HTTP server on loopback. */
@RunWith(RobolectricTestRunner::class)
class RemoteFunctionTest {
    private val store = object : KeyStore {
        val values = HashMap<String, String>()
        override fun read(key: String) = values[key]
        override fun write(key: String, value: String) { values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    private val printer = Device(emptyArray(), SnmpClient(null, "127.0.0.1")).apply { serialNumber = "E78001A1" }

    /** Answers one request with [json]; returns the port and the request it read. */
    private fun serveOnce(json: String): Pair<Int, () -> String> {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var seen = ""
        val t = thread {
            server.use { s ->
                s.accept().use { c ->
                    val input = c.getInputStream().bufferedReader()
                    val head = generateSequence { input.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                    val length = head.firstOrNull { it.startsWith("Content-Length:", true) }
                        ?.substringAfter(':')?.trim()?.toInt() ?: 0
                    val body = CharArray(length).also { var n = 0; while (n < length) n += input.read(it, n, length - n) }
                    seen = head.first() + "\n" + String(body)
                    val bytes = json.toByteArray()
                    c.getOutputStream().write(
                        ("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                            "Connection: close\r\n\r\n").toByteArray() + bytes
                    )
                }
            }
        }
        return server.localPort to { t.join(5000); seen }
    }

    private fun remoteFunction(port: Int) = RemoteFunction().apply {
        apiClient = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" }
        keyStore = store
        restored(printer)
    }

    @Test
    fun activationWithATicketKeepsTheTokenForThatPrinterAcrossRestarts() {
        val (port, request) = serveOnce("""{"success":true,"code":"","message":"","access_token":"api-1"}""")

        remoteFunction(port).activateWithTicket("ticket 7")

        assertEquals("POST /ofs/svc/token HTTP/1.1\nticket=ticket%207", request())
        val restarted = RemoteFunction().apply { keyStore = store; restored(printer) }
        assertEquals("api-1", restarted.token)
        assertTrue(restarted.isLinked)
    }

    @Test
    fun aRejectedTicketRaisesInvalidTicketAndStoresNothing() {
        val (port, _) = serveOnce("""{"success":false,"code":"E104","message":"invalid","access_token":""}""")
        val function = remoteFunction(port)

        try {
            function.activateWithTicket("old")
            throw AssertionError("no exception")
        } catch (expected: InitializationInvalidTicketException) {
        }
        assertNull(function.token)
        assertTrue(store.values.isEmpty())
    }
}
