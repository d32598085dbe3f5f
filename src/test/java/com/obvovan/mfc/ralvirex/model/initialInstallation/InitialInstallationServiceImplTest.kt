package com.obvovan.mfc.ralvirex.model.initialInstallation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The setup-manual lookup: the redirect page is followed once and its answer read. */
@RunWith(RobolectricTestRunner::class)
class InitialInstallationServiceImplTest {

    @Test
    fun theManualPageIsFetchedThroughOneRedirectAndItsResultAndUrlRead() {
        val server = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        val base = "http://127.0.0.1:${server.localPort}"
        val replies = listOf(
            "HTTP/1.1 302 Found\r\nLocation: $base/manual\r\nContent-Length: 0\r\nConnection: close\r\n\r\n",
            "HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nConnection: close\r\n\r\n" +
                "<Response><Result>0</Result><URL>https://manual.example/qsg</URL></Response>",
        )
        val paths = mutableListOf<String>()
        val t = thread {
            server.use { s ->
                replies.forEach { reply ->
                    s.accept().use { c ->
                        val input = c.getInputStream().bufferedReader()
                        paths += input.readLine().split(" ")[1]
                        while (input.readLine().isNotEmpty()) Unit
                        c.getOutputStream().write(reply.toByteArray())
                    }
                }
            }
        }
        val service = InitialInstallationServiceImpl()

        val info = service.parseResponse(service.fetchUrlContent("$base/redirect.aspx?panel=27tp"))

        t.join(5000)
        assertEquals(listOf("/redirect.aspx?panel=27tp", "/manual"), paths)
        assertEquals("0", info.result)
        assertEquals("https://manual.example/qsg", info.url)
    }
}
