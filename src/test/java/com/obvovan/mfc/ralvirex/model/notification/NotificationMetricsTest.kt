/*
 * logOfPush sets up one push end to end. It builds a printer Device and binds it as the selected
 * printer. It binds a proxy NotificationController that returns a config and, for offer o1, a
 * condition, plus a SettingsListener that records every logged settings map. It writes saved usage
 * and latest-status JSON into the STATUS directory, initializes StatusWatcher so it reads them,
 * and delivers a push through RemoteNotificationService. It returns the one log entry for o1. The
 * two tests differ only in how many days ago the first count was taken: 60 yields a monthly
 * average, and 20 leaves the key out.
 */
package com.obvovan.mfc.ralvirex.model.notification

import android.content.Intent
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.sha256
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationCondition
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A push for a registered printer whose offer has a config is logged with the printer's app uptime
 * and monthly average page count (its saved usage, and the page counter of its latest status).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationMetricsTest {

    /**
     * firstCountDaysAgo sets the age of both saved counts, first and latest, in the usage file.
     */
    private fun logOfPush(firstCountDaysAgo: Long): Map<String, String?> {
        val context = RuntimeEnvironment.getApplication()
        val printer = Device(arrayOf(PrintFunction(context.cacheDir), StatusFunction()), P2pCapabilityConnector("127.0.0.1", null, null) { SnmpClient(null, it as String) }).apply {
            name = "Acme MFC-100"
            serialNumber = "E12345"
        }
        val logs = mutableListOf<Map<String, String?>>()
        // Returned only for offer id o1, which is the offer_id the push carries.
        val condition = NotificationCondition(null, emptyList(), null, null, null, null, null, null, mapOf("min" to 1), mapOf("min" to 1), null, null)
        // The proxy answers getConfig and getMessageGroup; any other call on it returns null.
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationController::class.java)) { _, method, args ->
            when (method.name) {
                "getConfig" -> MessageConfig(true, true)
                "getMessageGroup" -> condition.takeIf { args[0] == "o1" }
                else -> null
            }
        } as NotificationController
        // Makes this printer the selected one and binds the proxy controller and the recording
        // listener for the service to find.
        loadKoinModules(listOf(selectedPrinterModule(printer), module {
            single<NotificationController> { controller }
            single<SettingsListener> {
                object : SettingsListener {
                    /**
                     * Copies each map into a new HashMap so later changes to the passed map do not
                     * alter what was recorded.
                     */
                    override fun onSettingsUpdated(settings: MutableMap<String, String>?) { logs += HashMap(settings!!) }
                    override fun onReset() {}
                    override fun setEnabled(enabled: Boolean) {}
                }
            }
        }))
        // Saved usage: 100 pages counted days ago and two hours of polling; the latest status counts 400.
        val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.STATUS)
        // Days become milliseconds in Long arithmetic; 60 days is 60 × 86,400,000 = 5,184,000,000
        // ms before now.
        val then = System.currentTimeMillis() - firstCountDaysAgo * 24 * 3600 * 1000
        // Saved uptime is 7,200,000 ms, and 7,200,000 / 60,000 gives the 120 minutes both tests
        // expect as appUptime.
        File(dir, "usageStatuses.json").writeText(
            """[{"serial":"E12345","firstPageCount":100,"firstDate":$then,"pageCount":100,"pageCountDate":$then,"uptime":7200000}]"""
        )
        File(dir, "latestStatuses.json").writeText(
            """{"E12345":{"communicationUptime":7,"cartridgeCountMode":"ISO","suppliesStatus":{},"firmwareUpdateStatus":{},""" +
                """"secureFunctionLockStatus":{},"cartridgeNumbersStatus":{},"UsageStatus":{"infoCounter":[2,1,4,0,0,1,-112]}}}"""
        )
        // initialize has to follow the file writes, because it is what loads them.
        GlobalContext.get().get<StatusWatcher>().initialize()

        // The target is the serial passed through the sha256 extension, and it has to resolve to
        // E12345 for the push to count as the registered printer's.
        val body = """{"message_id":"m1","offer_id":"o1","start_date":"2020-01-01T00:00:00","end_date":"2099-01-01T00:00:00",""" +
            """"target":"${"E12345".sha256("YOUR_SERIAL_KEY")}","title":"Ink low","message":"Order ink","format_version":"10"}"""
        val push = Intent(context, RemoteNotificationService::class.java).putExtra("pinpoint.jsonBody", body)
        // create then startCommand hands the intent to the service, which the test expects to have
        // finished logging before the next line reads logs.
        Robolectric.buildService(RemoteNotificationService::class.java, push).create().startCommand(0, 1)
        // single fails unless exactly one recorded log names o1.
        return logs.single { it["notification.received"] == "o1" }
    }

    @Test
    fun receivedPushIsLoggedWithUptimeAndMonthlyPages() {
        // 400 − 100 = 300 pages over 60 days is two months, so the average is 150.
        val log = logOfPush(firstCountDaysAgo = 60)
        assertEquals("120", log["notification.time.appUptime"])
        // 300 pages over 60 days.
        assertEquals("150", log["notification.pageCount.monthlyAvg"])
    }

    @Test
    fun countsLessThanAMonthApartGiveNoMonthlyAverage() {
        // 20 days is less than a month, so the entry has no monthly average at all rather than a
        // zero.
        val log = logOfPush(firstCountDaysAgo = 20)
        assertEquals("120", log["notification.time.appUptime"])
        assertFalse(log.containsKey("notification.pageCount.monthlyAvg"))
    }
}
