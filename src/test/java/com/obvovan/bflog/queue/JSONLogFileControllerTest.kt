package com.obvovan.bflog.queue

import com.obvovan.bflog.adapter.impl.BfloggerBridge
import com.obvovan.bflog.adapter.impl.ClientController
import java.io.File
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServers
import standin.server.UsageLogServer

/**
 * The usage-log queue's file: a full file moves to the upload folder when the next record comes and
 * is uploaded to the (stand-in) usage-log server, and waiting files older than the keeping time are deleted.
 */
@RunWith(RobolectricTestRunner::class)
class JSONLogFileControllerTest {
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun aFullFileRotatesOnTheNextRecordAndIsUploadedAndExpiredFilesGo() {
        StandInServers.start()
        // As the logger factory does before the queue's files are used.
        BfloggerBridge.setApplication(RuntimeEnvironment.getApplication())
        val ready = File(dir.root, "ready").apply { mkdirs() }
        val expired = File(ready, "app.1").apply { writeText("{}"); setLastModified(System.currentTimeMillis() - 7_200_000) }
        val controller = JSONLogFileController(dir.root.path, "app", 2, 3_600_000)
        assertFalse(expired.exists())

        val kept = UsageLogServer.folder.walk().filter { it.isFile }.toSet()

        repeat(3) { controller.append(mapOf("n" to "$it")) }

        // The server keeps the gzip of the rotated file; nothing waits in the upload folder.
        val sent = UsageLogServer.folder.walk().filter { it.isFile }.toSet() - kept
        assertEquals(listOf("""{"n":"0"}""", """{"n":"1"}"""), GZIPInputStream(sent.single().inputStream()).reader().readLines())
        assertEquals(emptyList<File>(), ready.listFiles()!!.filter { it.isFile })
        assertEquals(listOf("""{"n":"2"}"""), File(dir.root, "app").readLines())
    }

    @Test
    fun aRotatedFileTheServerFailsToTakeWaitsForTheNextUpload() {
        StandInServers.start()
        BfloggerBridge.setApplication(RuntimeEnvironment.getApplication())
        val controller = JSONLogFileController(dir.root.path, "app", 1, 3_600_000)
        // A file where the server keeps this client's uploads: it cannot store the upload and answers 500.
        val client = File(UsageLogServer.folder, ClientController.getInstance().clientId)
        val aside = File(client.path + ".aside").also { client.renameTo(it) }
        client.apply { parentFile!!.mkdirs(); writeText("") }
        repeat(2) { controller.append(mapOf("n" to "$it")) }
        assertEquals(1, File(dir.root, "ready").listFiles()!!.count { it.isFile })

        client.delete(); aside.renameTo(client)
        val kept = UsageLogServer.folder.walk().filter { it.isFile }.toSet()
        controller.append(mapOf("n" to "2"))

        val sent = UsageLogServer.folder.walk().filter { it.isFile }.toSet() - kept
        assertEquals(listOf("""{"n":"0"}""", """{"n":"1"}"""), GZIPInputStream(sent.single().inputStream()).reader().readLines().sorted())
    }
}
