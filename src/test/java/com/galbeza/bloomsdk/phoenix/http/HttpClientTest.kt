/*
 * Sends WebCommands with HttpClient to a local HTTPS server started on a free port for each test.
 * It checks that a GET keeps its method and that the server decodes a form-encoded POST body.
 */
package com.galbeza.bloomsdk.phoenix.http

import org.junit.Assert.assertEquals
import org.junit.Test
import standin.server.ServiceHttps
import java.net.ServerSocket

/** Requests of the plain web client, at a loopback HTTPS server (the stand-in servers' key, which they make trusted). */
class HttpClientTest {
    @Test
    fun aReadCommandIsSentWithItsOwnMethod() {
        // Port 0 picks a free port; the socket is closed before the server binds that port.
        val port = ServerSocket(0).use { it.localPort }
        val base = ServiceHttps.start(port, "test.httpclient.base") { it.send(200, "text/plain", "ok".toByteArray()) }

        assertEquals(200, HttpClient().execute("", WebCommand("GET", "$base/read-command", null, null)).code)
        // Exactly one logged request reached this path, recorded as a GET.
        assertEquals(listOf("GET /read-command "), ServiceHttps.requests.filter { "/read-command" in it })
    }

    @Test
    fun aFormCommandGoesWithItsContentType() {
        val port = ServerSocket(0).use { it.localPort }
        val base = ServiceHttps.start(port, "test.httpclient.form") { it.send(200, "text/plain", (it.param("name") ?: "no form").toByteArray()) }

        // The server decodes name=a%20b to "a b" and echoes it back; without a readable form it
        // would answer "no form".
        val result = HttpClient().execute("", WebCommand("POST", "$base/form", "name=a%20b", "application/x-www-form-urlencoded"))
        assertEquals("a b", result.body)
    }
}
