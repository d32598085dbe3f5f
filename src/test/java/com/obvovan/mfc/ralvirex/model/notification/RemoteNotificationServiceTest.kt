/*
 * Registers a printer with serial E12345 through selectedPrinterModule, then sends
 * RemoteNotificationService a push whose target is that serial's sha256 hash. The service must
 * post one notification titled with the message's title. Its content intent must start
 * EntryActivity and carry the message text, including its id, in an extra.
 */
package com.obvovan.mfc.ralvirex.model.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.p2p.P2pCapabilityConnector
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.sha256
import com.obvovan.mfc.ralvirex.model.remote.selectedPrinterModule
import com.obvovan.mfc.ralvirex.view.EntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message for a registered printer, with no screen showing, is posted and opens the app on a tap. */
@RunWith(RobolectricTestRunner::class)
class RemoteNotificationServiceTest {

    @Test
    fun pushForARegisteredPrinterIsPostedAndOpensTheApp() {
        val context = RuntimeEnvironment.getApplication()
        // The serial set here is the value the push's target is hashed from.
        val printer = Device(arrayOf(PrintFunction(context.cacheDir), StatusFunction()), P2pCapabilityConnector("127.0.0.1", null, null) { SnmpClient(null, it as String) }).apply {
            name = "Acme MFC-100"
            serialNumber = "E12345"
        }
        loadKoinModules(selectedPrinterModule(printer))
        // The window from 2020 to 2099 contains the current time, so the dates do not stop the
        // message from showing.
        val body = """{"message_id":"m1","start_date":"2020-01-01T00:00:00","end_date":"2099-01-01T00:00:00",""" +
            """"target":"${"E12345".sha256("YOUR_SERIAL_KEY")}","title":"Ink low","message":"Order ink","format_version":"10"}"""
        val push = Intent(context, RemoteNotificationService::class.java).putExtra("pinpoint.jsonBody", body)
        Robolectric.buildService(RemoteNotificationService::class.java, push).create().startCommand(0, 1)

        // The shadow NotificationManager keeps every notification that was posted, so the count
        // shows exactly one was.
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Ink low", posted[0].extras.getString(Notification.EXTRA_TITLE))
        // The shadow PendingIntent records the intents it was built with; the last is the one a
        // tap fires.
        val tap = shadowOf(posted[0].contentIntent).savedIntents.last()
        assertEquals(EntryActivity::class.java.name, tap.component?.className)
        // The extra carries the message as JSON text, so the quoted id "m1" appears in it.
        assertTrue(tap.getStringExtra("com.obvovan.mfc.ralvirex.EntryActivity.notification_message")!!.contains("\"m1\""))
    }
}
