/*
 * Two Robolectric tests resolve objects from the Koin container, which is already started by the
 * time they run. The first registers a task with a one-hour cycle that counts its runs and starts
 * the scheduler. It then waits up to five seconds for the history file to name the task, starts
 * the scheduler again and expects a single run. The second checks the selected region against the
 * default locale, sends an analytics event and checks that two interfaces share one binding.
 */
package com.obvovan.mfc.ralvirex

import analytics.AnalyticsTracker
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.process.CyclicTask
import com.obvovan.mfc.ralvirex.model.process.CyclicTaskScheduler
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The App named in the manifest starts Koin with the app's modules; the periodic-update scheduler
 * that home uses runs a due task once and not again within its cycle.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appModulesRunADueTaskOncePerCycle() {
        val koin = GlobalContext.get()
        val scheduler = koin.get<CyclicTaskScheduler>()
        val runs = AtomicInteger()
        scheduler.add(object : CyclicTask {
            override val taskId = "test-task"
            override val cycleSecs = 3600
            override suspend fun run(): Boolean {
                runs.incrementAndGet()
                return true
            }
        })
        val history = File(
            koin.get<DirectoryProvider>().getDirectory(DirectoryType.PROCESS),
            "CyclicTaskSchedulerImpl.json"
        )

        scheduler.startToRunTasksIfNeed()
        val until = System.currentTimeMillis() + 5000
        // Polls every 20 ms until the file mentions the task or five seconds pass.
        while (!(history.exists() && history.readText().contains("test-task")) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        assertTrue(history.exists())
        // This start falls within the 3600-second cycle, so it must skip the task; the pause gives
        // a wrongful run time to count.
        scheduler.startToRunTasksIfNeed()
        Thread.sleep(300)

        assertEquals(1, runs.get())
    }

    /** What every screen's resume reaches: the region chosen at start, analytics and the usage log. */
    @Test
    fun startBindsTheRegionAnalyticsAndTheUsageLog() {
        val koin = GlobalContext.get()
        // A default locale of en_US, for example, must give the code "US".
        assertEquals(Locale.getDefault().country, koin.get<ItemSelection>().current.code)
        koin.get<AnalyticsTracker>().logEvent("screen_view", mapOf("screen_name" to "AppStartTest"))
        assertSame(koin.get<SettingsListener>(), koin.get<AnalyticsLogger>())
    }
}
