package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore2
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.ZoneId

/** The controller keeps one message per id, lists the newest first and shows only open windows. */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryImplTest {
    private fun at(daysFromNow: Long) = FlexibleZonedDateTime(LocalDateTime.now().plusDays(daysFromNow), ZoneId.systemDefault())

    private fun message(id: String, sent: Long, end: Long, read: Boolean = false) = Message(
        read, id, null, "title $id", "text", at(sent), MessageAction(null), "SN1",
        at(-10), at(end), null, null, null, null, false, null
    )

    // The store holds its observers weakly: a field keeps this one alive for the whole test.
    private val heard = mutableListOf<String>()
    private val observer = object : app.ui.observe.ObserverHandle {
        override fun onPropertyChanged(sender: app.ui.observe.DeviceEvent, name: String) { heard += name }
    }

    @Test
    fun storedMessagesAreListedNewestFirstAndSurviveARestart() {
        loadKoinModules(module { single<PreferenceStore> { PreferenceStore2() } })
        val controller = MessageRepositoryImpl()
        controller.addObserver(observer)

        controller.addMessage(message("old", sent = -3, end = 5))
        controller.addMessage(message("new", sent = -1, end = 5))
        controller.addMessage(message("expired", sent = -2, end = -1))
        controller.addMessage(message("old", sent = -3, end = 5, read = true))

        assertEquals(listOf("new", "expired", "old"), controller.messageHistory.map { it.messageId })
        assertEquals(listOf("new", "old"), controller.messages.map { it.messageId })
        assertEquals(1, controller.unreadCount)
        assertTrue(heard.all { it == "revealedMessages" } && heard.size == 4)

        val restarted = MessageRepositoryImpl()
        assertEquals(listOf("new", "expired", "old"), restarted.messageHistory.map { it.messageId })
        restarted.removeMessage(message("new", sent = 0, end = 0))
        assertEquals(listOf("old"), restarted.messages.map { it.messageId })
    }
}
