/*
 * The first test drives MessageRepositoryImpl over a real PreferenceStoreImpl. It adds four
 * messages, one id twice, and checks the full history in newest-first order and the open-window
 * list. It checks the unread count and one "revealedMessages" notice per add. It then checks that
 * a new instance reads the same stored history and removes by id. The second test registers
 * printer E500 and stores a push token, calls register, and waits for the access token. It then
 * calls startSync and pumps the main looper until the synced offer appears as a message.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.PreferenceStoreImpl
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageAction
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.ServicePortal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.time.ZoneId

/** The controller keeps one message per id, lists the newest first and shows only open windows. */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryImplTest {
    /**
     * Times are relative to now in the system zone, so the windows below stay open or closed
     * whenever the test runs.
     */
    private fun at(daysFromNow: Long) = FlexibleZonedDateTime(LocalDateTime.now().plusDays(daysFromNow), ZoneId.systemDefault())

    /**
     * sent orders the history; every window opens 10 days ago and closes at end days from now.
     */
    private fun message(id: String, sent: Long, end: Long, read: Boolean = false) = Message(
        read, id, null, "title $id", "text", at(sent), MessageAction(null), "SN1",
        at(-10), at(end), null, null, null, null, false, null
    )

    // The store holds its observers weakly: a field keeps this one alive for the whole test.
    private val heard = mutableListOf<String>()
    /**
     * Counts only names, so the assert below checks how many notices came and that all carried the
     * same name.
     */
    private val observer = object : app.ui.observe.ObserverHandle {
        override fun onPropertyChanged(sender: app.ui.observe.DeviceEvent, name: String) { heard += name }
    }

    @Test
    fun storedMessagesAreListedNewestFirstAndSurviveARestart() {
        // A real PreferenceStoreImpl persists the messages, which lets the second instance below
        // read them back.
        loadKoinModules(module { single<PreferenceStore> { PreferenceStoreImpl() } })
        val controller = MessageRepositoryImpl()
        controller.addObserver(observer)

        controller.addMessage(message("old", sent = -3, end = 5))
        controller.addMessage(message("new", sent = -1, end = 5))
        controller.addMessage(message("expired", sent = -2, end = -1))
        // The same id again replaces the first "old", now read, so unreadCount is 1: "old" is read
        // and "expired" is outside its window.
        controller.addMessage(message("old", sent = -3, end = 5, read = true))

        // History keeps expired messages and orders by sent, newest first: −1, −2, −3 days.
        assertEquals(listOf("new", "expired", "old"), controller.messageHistory.map { it.messageId })
        assertEquals(listOf("new", "old"), controller.messages.map { it.messageId })
        assertEquals(1, controller.unreadCount)
        // Four adds give four notices, so the replacing add is announced as well.
        assertTrue(heard.all { it == "revealedMessages" } && heard.size == 4)

        // Nothing is added to this instance, so its history can only come from the preference
        // store.
        val restarted = MessageRepositoryImpl()
        assertEquals(listOf("new", "expired", "old"), restarted.messageHistory.map { it.messageId })
        // Removal matches by id alone, since this message's dates differ from the stored "new".
        restarted.removeMessage(message("new", sent = 0, end = 0))
        assertEquals(listOf("old"), restarted.messages.map { it.messageId })
    }

    /**
     * The notification stand-in serves its in-app offer (stubs/standin/server/messages/inapp): active
     * now, a coupon the default settings allow, for the model StandIn P-100. The sync makes it a
     * message for the registered printer of that model.
     */
    @Test
    fun anActiveOfferBecomesAMessageForAPrinterOfItsModel() {
        // registerPrinter's result takes the model name that the served offer is for.
        ServicePortal().registerPrinter("E500").name = "StandIn P-100"
        val prefs = GlobalContext.get().get<PreferenceStore>()
        // register reads the push token from this key.
        prefs.putString("NotificationServiceImpl.token", "push-E500")
        val controller = GlobalContext.get().get<NotificationController>()
        controller.register()
        // One 15 s deadline covers both waits below.
        val until = System.currentTimeMillis() + 15000
        // The sync is started only after register has stored an access token.
        while (prefs.getString("NotificationServiceImpl.accessToken", null) == null && System.currentTimeMillis() < until) Thread.sleep(20)
        controller.startSync()
        // Idling the main looper lets work posted there run, so messages can fill before the
        // deadline.
        while (controller.messages.isEmpty() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The target is the registered printer's serial, E500, not its model name.
        assertEquals(listOf(Triple("standin-offer-coupon", "Ink coupon", "E500")), controller.messages.map { Triple(it.offerId, it.title, it.target) })
    }
}
