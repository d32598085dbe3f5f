/*
 * Checks the message tab fragment with messages from two sources. The first is a message added
 * straight to the controller. The second is a message served for a printer registered on a
 * ServicePortal and pulled in by the controller's sync. In both tests the fragment is hosted in a
 * bare AppCompatActivity under android.R.id.content, and its MessageListAdapter items are compared
 * with what the controller holds. The first test also clicks the enable switch and expects
 * MessageConfigActivity to start.
 */
package com.obvovan.mfc.ralvirex.view.notification

import androidx.appcompat.app.AppCompatActivity
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationReceivedMessagePlus
import org.junit.Assert.assertEquals
import org.junit.Test
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The message tab lists the received messages; its switch opens the message settings. */
@RunWith(RobolectricTestRunner::class)
class MessageListFragmentTest {

    @Test
    fun receivedMessagesAreListedAndTheSwitchOpensTheSettings() {
        val body = """{"message_id":"m1","start_date":"2020-01-01T00:00:00","end_date":"2099-01-01T00:00:00",""" +
            """"target":"t","title":"Ink low","message":"Order ink","format_version":10}"""
        val message = NotificationReceivedMessagePlus.parse(mapOf("pinpoint.jsonBody" to body))!!.toMessage("E12345", null)
        GlobalContext.get().get<NotificationController>().addMessage(message)
        // Stored before the fragment is added, so the value is already in place when the fragment
        // is created.
        GlobalContext.get().get<PreferenceStore>().putBoolean("notification.show_notification_setting_dialog", true)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MessageListFragment()
        // commitNow attaches the fragment synchronously, so its binding can be read below once the
        // main looper has run posted list updates.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // The adapter must hold exactly the one message added above, compared by equality with the
        // object given to the controller.
        assertEquals(listOf(message), (fragment.binding.messageList.adapter as MessageListAdapter).items)

        fragment.binding.enableSwitch.performClick()
        assertEquals(MessageConfigActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    /**
     * A message the notification service holds for a registered printer: the printer is activated
     * for the signed-in account and registers this install's push token, the install's account is
     * made with that token, and the sync brings the served message into the message tab.
     */
    @Test
    fun aServedMessageForARegisteredPrinterIsListed() {
        val portal = ServicePortal()
        portal.signIn()
        val printer = portal.registerPrinter("E400")
        // single() fails the test if the registered printer carries no RemoteFunction or more than
        // one.
        val remote = printer.functions.filterIsInstance<RemoteFunction>().single()
        remote.registerOfpDevice(GlobalContext.get().get<RemoteInitializeService>().serviceId)
        remote.registerNotificationToken("push-E400")
        val prefs = GlobalContext.get().get<PreferenceStore>()
        // The same token string is stored here as was registered for the printer just above, so
        // the account made by register() matches it.
        prefs.putString("NotificationServiceImpl.token", "push-E400")
        val controller = GlobalContext.get().get<NotificationController>()
        controller.register()
        // register() finishes off the test thread, and the stored access token is the sign that it
        // is done.
        waitFor { prefs.getString("NotificationServiceImpl.accessToken", null) != null }

        controller.startSync()
        // The sync runs on its own; the controller reads as connected before it, so wait for its message.
        waitFor { controller.messages.any { it.target == "E400" } }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MessageListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val listed = (fragment.binding.messageList.adapter as MessageListAdapter).items
        // Pairing title with target checks both the served text and the printer serial E400 it is
        // addressed to.
        assertEquals(listOf("Your printer is online" to "E400"), listed.map { it.title to it.target })
    }

    /**
     * Polls done every 20 ms and drains the main looper each round so callbacks posted there can
     * run. It stops after 15000 ms of wall-clock time without failing, so the caller's later
     * assertions decide the outcome.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
