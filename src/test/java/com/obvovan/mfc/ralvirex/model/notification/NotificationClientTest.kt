package com.obvovan.mfc.ralvirex.model.notification

import com.obvovan.mfc.ralvirex.model.notification.internal.AccountCreateRequest
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepository
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import com.google.gson.JsonParser
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import net.ellazo.ApiClient
import net.ellazo.ApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The notification client runs account requests with the app's API client; the controller's
 * register creates the account of this install and keeps its tokens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationClientTest {

    private fun serveOnce(status: String, json: String): Pair<Int, () -> String> {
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
                    seen = head.joinToString("\n") + "\n\n" + String(body)
                    val bytes = json.toByteArray()
                    c.getOutputStream().write(
                        ("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                            "Connection: close\r\n\r\n").toByteArray() + bytes
                    )
                }
            }
        }
        return server.localPort to { t.join(5000); seen }
    }

    private fun client(port: Int): MessageRepository {
        loadKoinModules(module { single<ApiClient> { ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" } } })
        return NotificationClientImpl()
    }

    @Test
    fun accountCreationPostsTheTokenInTheBodyAndReadsTheIssuedTokens() {
        val (port, request) = serveOnce(
            "200 OK",
            """{"success":true,"code":"0","message":null,"token":{"access_token":"a1","refresh_token":"r1","expires_in":3600}}"""
        )
        val done = client(port).inject(AccountCreateRequest("bol", "US", "https://market"))

        val seen = request()
        assertTrue(seen, seen.startsWith("POST /api/v1/account HTTP/1.1"))
        assertTrue(seen, seen.lines().none { it.startsWith("Access-Token", true) })
        assertTrue(seen, seen.endsWith("""{"token":"bol","country":"US","market_url":"https://market","mode":"app"}"""))
        assertEquals(200, done.retries)
        assertEquals("a1", done.response?.token?.accessToken)
        assertEquals(3600, done.response?.token?.expiredTime)
    }

    @Test
    fun refusedCreationKeepsNoResponse() {
        val (port, request) = serveOnce("500 Internal Server Error", """{"success":false}""")
        val done = client(port).inject(AccountCreateRequest("bol", "US", "u"))
        request()
        assertEquals(500, done.retries)
        assertNull(done.response)
    }

    @Test
    fun registerCreatesTheAccountWithThePushTokenAndKeepsItsTokens() {
        val (port, request) = serveOnce(
            "200 OK",
            """{"success":true,"code":"0","message":null,"token":{"access_token":"a2","refresh_token":"r2","expires_in":60}}"""
        )
        client(port)
        val prefs = GlobalContext.get().get<PreferenceStore>()
        prefs.putString("NotificationServiceImpl.token", "push1")

        GlobalContext.get().get<NotificationController>().register()

        val seen = request()
        assertTrue(seen, seen.startsWith("POST /api/v1/account HTTP/1.1"))
        val body = JsonParser.parseString(seen.substringAfter("\n\n")).asJsonObject
        assertEquals("push1", body["token"].asString)
        assertEquals("market://details?id=com.obvovan.mfc.ralvirex", body["market_url"].asString)
        val until = System.currentTimeMillis() + 5000
        while (prefs.getString("NotificationServiceImpl.refreshToken", null) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        assertEquals("a2", prefs.getString("NotificationServiceImpl.accessToken", null))
        assertEquals("r2", prefs.getString("NotificationServiceImpl.refreshToken", null))
    }
}
