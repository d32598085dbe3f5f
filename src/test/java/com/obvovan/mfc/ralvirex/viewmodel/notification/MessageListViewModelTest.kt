/*
 * Tests MessageListViewModel and MessageConfigViewModel against one NotificationController
 * implemented inside the test. The controller answers from the test's mutable fields and writes
 * setEnabled, setSoundEnabled, startSync and observer registration back into them. A test changes
 * a field, calls the registered observers with a property name, idles the main looper, then reads
 * the view model's LiveData. koin() is called at the start of each test rather than in a @Before
 * method.
 */
package com.obvovan.mfc.ralvirex.viewmodel.notification

import android.os.Looper
import app.logging.NoOpLogger
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationCondition
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message list tab shows what the notification controller reports after each change. */
@RunWith(RobolectricTestRunner::class)
class MessageListViewModelTest {
    /**
     * Returned by both getMessageHistory and getMessages; it stays empty in these tests.
     */
    private var history = emptyList<Message>()
    /**
     * syncing, connected and enabled are read back through isSyncing, isConnected and isEnabled;
     * the tests change them before notifying or constructing.
     */
    private var syncing = false
    private var connected = true
    private var enabled = false
    /**
     * Written by setSoundEnabled; it starts true so the second test can see it turn false.
     */
    private var sound = true
    /**
     * Counts startSync calls.
     */
    private var syncs = 0
    /**
     * The observers the view model registered; removeObserver takes them out again.
     */
    private val observers = mutableListOf<ObserverHandle>()

    private val controller = object : NotificationController {
        override fun addMessage(message: Message) {}
        override fun clearAll() {}
        override fun dismissMessage(id: Int) {}
        override fun getConfig() = MessageConfig(false, false)
        override fun getMessageGroup(key: String): NotificationCondition? = null
        override fun getMessageHistory() = history
        override fun getMessages() = history
        override fun getUnreadCount() = 0
        override fun isSyncing() = syncing
        override fun isActive() = true
        override fun isConnected() = connected
        override fun hasUnread() = false
        override fun isEnabled() = enabled
        override fun refresh() {}
        override fun register() {}
        override fun markAsRead(messageId: String) {}
        override fun removeMessage(message: Message) {}
        override fun setConfig(obj: MessageConfig) {}
        override fun setDeviceToken(token: String) {}
        // Qualified with the test class because the parameter shadows the field of the same name.
        override fun setEnabled(enabled: Boolean) { this@MessageListViewModelTest.enabled = enabled }
        override fun setSoundEnabled(enabled: Boolean) { sound = enabled }
        override fun startSync() { syncs++ }
        override fun getSyncIntervalMins() = 0
        override fun setSyncIntervalMins(mins: Int) {}
        override fun addObserver(observer: ObserverHandle) { observers.add(observer) }
        override fun removeObserver(observer: ObserverHandle) { observers.remove(observer) }
    }

    private fun koin() = loadKoinModules(module {
        single<Logger> { NoOpLogger() }
        single<SessionLogger> { ViewModelRegistry() }
        single<SettingsListener> {
            object : SettingsListener {
                override fun onSettingsUpdated(settings: MutableMap<String, String>?) {}
                override fun onReset() {}
                override fun setEnabled(enabled: Boolean) {}
            }
        }
        single<NotificationController> { controller }
    })

    @Test
    fun listFollowsTheControllerAndStopsListeningWhenCleared() {
        koin()
        val vm = MessageListViewModel()
        // error starts false while the controller reports connected.
        assertEquals(false, vm.error.value)
        // Opening the tab fetches the messages.
        assertEquals(1, syncs)

        // Three fields change before a single notice; the messages, processing, error and
        // notificationsEnabled values must all refresh from it.
        syncing = true
        connected = false
        enabled = true
        // Only the messageHistory property is named, yet all four values below are expected to
        // update.
        observers.toList().forEach { it.onPropertyChanged(controller, "messageHistory") }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(history, vm.messages.value)
        assertEquals(true, vm.processing.value)
        assertEquals(true, vm.error.value)
        assertEquals(true, vm.notificationsEnabled.value)

        // Clearing must remove every observer the view model registered.
        vm.onCleared()
        assertEquals(emptyList<ObserverHandle>(), observers)
    }

    /** Turning the agreement off reaches the controller and hides the push settings; push off clears the sound. */
    @Test
    fun messageSettingsWriteTheAgreementAndPushToTheController() {
        koin()
        // Set before the config view model is made, so it starts with the agreement on.
        enabled = true
        val vm = MessageConfigViewModel()
        // Observed so that the derived value follows the settings as they change.
        vm.showPushNotificationConfig.observeForever {}
        assertEquals(true, vm.showPushNotificationConfig.value)

        vm.setAgreementEnabled(false)
        vm.setNotificationEnabled(false)
        // No looper idle comes before these checks, so both writes must have reached the
        // controller synchronously.
        assertEquals(false, enabled)
        assertEquals(false, sound)
        assertEquals(false, vm.showPushNotificationConfig.value)
    }
}
