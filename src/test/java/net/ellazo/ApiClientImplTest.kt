package net.ellazo

import com.galbeza.bloomsdk.pushscan.ScanDataDownloadRequest
import com.galbeza.bloomsdk.remote.api.RegisterNotificationTokenCommand
import com.galbeza.bloomsdk.remote.api.RegisterNotificationTokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.net.ServerSocket
import kotlin.concurrent.thread

/** The BOL API client against a one-shot HTTP server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ApiClientImplTest {

    /** Answers one request with [status] and [json]; returns the port and the request it read. */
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

    @Test
    fun registerNotificationTokenPostsTheFormWithTheAccessTokenAndReadsTheAnswer() {
        val (port, request) = serveOnce("200 OK", """{"success":true,"code":"N001","message":"ok"}""")
        val client = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" }

        val command = client.execute(RegisterNotificationTokenCommand("api-token", "push token"))

        val seen = request()
        assertTrue(seen, seen.startsWith("POST /ofs/svc/notification/token HTTP/1.1"))
        assertTrue(seen, seen.lines().any { it.equals("Access-Token: api-token", true) })
        assertTrue(seen, seen.endsWith("os_type=android&token=push%20token"))
        assertEquals(200, command.statusCode)
        assertEquals(RegisterNotificationTokenResponse(true, "N001", "ok"), command.response)
    }

    @Test
    fun refusedAnswerAndUnreachableServerLeaveNoResponse() {
        val (port, request) = serveOnce("401 Unauthorized", """{"success":false}""")
        val refused = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" }
            .execute(RegisterNotificationTokenCommand("old", "t"))
        request()
        assertEquals(401, refused.statusCode)
        assertNull(refused.response)

        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val unreachable = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$closedPort/" }
            .execute(RegisterNotificationTokenCommand("t", "t"))
        assertEquals(-1, unreachable.statusCode)
        assertNull(unreachable.response)
    }

    @Test
    fun downloadedScanIsSavedInTheCacheAndAnIdLeavingItIsRefused() {
        val root = Files.createTempDirectory("scan").toFile()
        val cache = File(root, "a/cache").apply { mkdirs() }

        val (port, request) = serveOnce("200 OK", "%PDF-1.4 scan")
        val saved = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port/" }
            .execute(ScanDataDownloadRequest("t", cache, "42"))
        assertTrue(request(), request().startsWith("GET /ofs/svc/scan/data?scan_data_id=42 "))
        assertEquals(File(cache, "download_42.pdf"), saved.downloadedFile)
        assertEquals("%PDF-1.4 scan", saved.downloadedFile?.readText())

        val (port2, request2) = serveOnce("200 OK", "%PDF-1.4 other")
        val escaping = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$port2/" }
            .execute(ScanDataDownloadRequest("t", cache, "/../../out"))
        request2()
        assertNull(escaping.downloadedFile)
        assertTrue(!File(root, "a/out.pdf").exists())
        root.deleteRecursively()
    }
}
