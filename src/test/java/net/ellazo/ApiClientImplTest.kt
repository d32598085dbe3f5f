/*
 * Tests ApiClientImpl against the servers that StandInServers starts when each test instance is
 * constructed. The servers' recorded state is read through BolServer.printers, keyed by access
 * token. activated gives a test a fresh printer by activating a random ticket. The tests cover a
 * registration post, a refused request, a closed port, a saved download, and an id with
 * parent-directory steps.
 */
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
import standin.server.BolServer
import standin.server.StandInServers
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.util.UUID

/** The BOL API client against the BOL stand-in (stubs/standin/server). */
@RunWith(RobolectricTestRunner::class)
class ApiClientImplTest {
    init {
        StandInServers.start()
    }

    /** A printer activated with a new ticket; its access token. */
    private fun activated(): String =
        ApiClientImpl().execute(ActivateTicketCall("ticket-" + UUID.randomUUID())).response!!.accessToken

    @Test
    fun registerNotificationTokenPostsTheFormWithTheAccessTokenAndReadsTheAnswer() {
        val token = activated()
        val client = ApiClientImpl()

        val command = client.execute(RegisterNotificationTokenCommand(token, "push token"))

        // The server read the access token from its header and the push token from the form.
        assertEquals(setOf("push token"), BolServer.printers[token]!!.pushTokens)
        assertEquals(200, command.statusCode)
        assertEquals(RegisterNotificationTokenResponse(true, "N001", ""), command.response)
    }

    @Test
    fun refusedAnswerAndUnreachableServerLeaveNoResponse() {
        val cache = Files.createTempDirectory("scan").toFile()
        val refused = ApiClientImpl().execute(ScanDataDownloadRequest("unknown", cache, "1"))
        // An unknown token is answered with 401, and no file is returned.
        assertEquals(401, refused.statusCode)
        assertNull(refused.downloadedFile)

        // Binding port 0 picks a free loopback port, and use closes the socket at once, so nothing
        // listens there when the client connects. The client then reports status -1 and no
        // response.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val unreachable = ApiClientImpl().apply { baseUrl = "http://127.0.0.1:$closedPort/" }
            .execute(RegisterNotificationTokenCommand("t", "t"))
        assertEquals(-1, unreachable.statusCode)
        assertNull(unreachable.response)
        cache.deleteRecursively()
    }

    @Test
    fun downloadedScanIsSavedInTheCacheAndAnIdLeavingItIsRefused() {
        val root = Files.createTempDirectory("scan").toFile()
        val cache = File(root, "a/cache").apply { mkdirs() }
        val token = activated()
        // The printer pushed scan 42.
        File(BolServer.printers[token]!!.folder, "scans/42.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 scan") }

        val saved = ApiClientImpl().execute(ScanDataDownloadRequest(token, cache, "42"))
        // The saved name is the id with a download_ prefix and a .pdf extension, placed directly
        // in the cache directory.
        assertEquals(File(cache, "download_42.pdf"), saved.downloadedFile)
        assertEquals("%PDF-1.4 scan", saved.downloadedFile?.readText())

        // The id steps up out of the cache directory. No file is returned, and nothing is written
        // at root/a/out.pdf.
        val escaping = ApiClientImpl().execute(ScanDataDownloadRequest(token, cache, "/../../out"))
        assertNull(escaping.downloadedFile)
        assertTrue(!File(root, "a/out.pdf").exists())
        root.deleteRecursively()
    }
}
