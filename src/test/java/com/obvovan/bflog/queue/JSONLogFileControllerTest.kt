package com.obvovan.bflog.queue

import com.obvovan.bflog.adapter.impl.BfloggerBridge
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
}
