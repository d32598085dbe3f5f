/*
 * Tests BfLogQueue and the JSONLogFileController under it in a temporary folder. Queued records
 * reach the file "app" only on flush. While the lock is held, only the holder's thread id writes,
 * and the holder's flush releases the lock. The controller moves a file that holds its record
 * limit into "ready" when the next record arrives.
 */
package com.obvovan.bflog.queue

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.obvovan.bflog.adapter.impl.BfloggerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The usage-log queue: records go to a JSON-lines file, which is rotated for upload. */
@RunWith(RobolectricTestRunner::class)
class BfLogQueueTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var dir: File

    @Before
    fun setUp() {
        // Set before any controller is created in these tests.
        BfloggerBridge.setApplication(ApplicationProvider.getApplicationContext<Application>())
        dir = tmp.newFolder("log")
    }

    /**
     * A missing file counts as empty, and blank lines are dropped.
     */
    private fun lines(file: File) = if (file.exists()) file.readLines().filter { it.isNotEmpty() } else emptyList()

    @Test
    fun onlyTheLockHolderWritesTheQueue() {
        // A record limit of 100 and a keeping time of 3_600_000 ms, one hour; far more than these
        // tests write.
        val controller = JSONLogFileController(dir.path, "app", 100, 3_600_000)
        val queue = BfLogQueue(controller)
        queue.add(mapOf("event" to "a"))
        // Thread id 1 takes the lock, so the flush from id 2 writes nothing.
        queue.lock(1)
        queue.flush(2)
        assertEquals(emptyList<String>(), lines(File(dir, "app")))
        queue.flush(1)
        assertEquals(listOf("{\"event\":\"a\"}"), lines(File(dir, "app")))
        // The holder's flush released the lock, so another thread may flush now.
        queue.add(mapOf("event" to "b"))
        queue.flush(3)
        assertEquals(2, lines(File(dir, "app")).size)
    }

    @Test
    fun fullFileIsRotatedToTheUploadFolder() {
        // Offline, so the rotated file waits there (no upload).
        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // With a limit of 2, records 1 and 2 fill the file, and record 3 rotates it and starts a
        // new one.
        val controller = JSONLogFileController(dir.path, "app", 2, 3_600_000)
        for (i in 1..3) controller.append(mapOf("n" to "$i"))
        assertEquals(listOf("{\"n\":\"3\"}"), lines(File(dir, "app")))
        val rotated = File(dir, "ready").listFiles()!!.filter { it.isFile }
        assertEquals(1, rotated.size)
        assertEquals(listOf("{\"n\":\"1\"}", "{\"n\":\"2\"}"), lines(rotated[0]))
    }

    @Test
    fun clearDropsQueuedRecordsAndFiles() {
        val controller = JSONLogFileController(dir.path, "app", 100, 3_600_000)
        val queue = BfLogQueue(controller)
        queue.add(mapOf("event" to "a"))
        queue.flush(1)
        assertTrue(File(dir, "app").exists())
        queue.add(mapOf("event" to "b"))
        // clear drops the queued "b" record and deletes the file written by the earlier flush.
        queue.clear()
        queue.flush(1)
        assertFalse(File(dir, "app").exists())
        // The queue keeps working after clear, with only the new record in a new file.
        queue.add(mapOf("event" to "c"))
        queue.flush(1)
        assertEquals(listOf("{\"event\":\"c\"}"), lines(File(dir, "app")))
    }
}
