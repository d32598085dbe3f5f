package com.obvovan.mfc.ralvirex.model.notification.internal

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.utils.CommonUtils.Companion.isMessageActive
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obvovan.mfc.ralvirex.extension.findDeviceByEncodedSerial
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTimeJsonAdapter
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The notification controller: keeps the received messages of the registered devices (saved in
 * the preferences), the user's message settings and the in-app offers, and syncs them with the
 * notification API through [MessageRepository]. Observers hear "revealedMessages" when the message
 * list changes and "available" when the connection state changes; list listeners hear the messages
 * a sync adds as "unrevealedMessages".
 */
class MessageRepositoryImpl : ObservableStore(), NotificationController, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private val prefs: PreferenceStore by lazy { GlobalContext.get().get<PreferenceStore>() }
    private val gson = GsonBuilder()
        .registerTypeAdapter(FlexibleZonedDateTime::class.java, FlexibleZonedDateTimeJsonAdapter())
        .create()
    private val history: MutableList<Message> by lazy { loadMessages() }
    private var offers: List<NotificationInappMessage> = emptyList()
    private var connected = true

    @Volatile
    var isFetching = false

    private fun loadMessages(): MutableList<Message> = try {
        prefs.getString(KEY_MESSAGES, null)
            ?.let { gson.fromJson<MutableList<Message>>(it, object : TypeToken<MutableList<Message>>() {}.type) }
            ?: mutableListOf()
    } catch (e: Exception) {
        mutableListOf()
    }

    /** Saves the list and tells the observers; the caller holds the list's lock. */
    private fun messagesChanged() {
        prefs.putString(KEY_MESSAGES, gson.toJson(history))
        notifyObservers("revealedMessages")
    }

    /** A message with the id of a stored one replaces it. */
    override fun addMessage(message: Message) {
        synchronized(history) {
            history.removeAll { it.messageId == message.messageId }
            history.add(message)
            messagesChanged()
        }
    }

    /** The message leaves the active list ([getMessages]); the history keeps it as shown, where a tap on its banner finds it. */
    override fun removeMessage(message: Message) {
        synchronized(history) {
            val i = history.indexOfFirst { it.messageId == message.messageId && it.isShown != true }
            if (i >= 0) { history[i] = history[i].copy(isShown = true); messagesChanged() }
        }
    }

    /** [id] is the message's position in [getMessages]. */
    /** Stores the message of [messageId] as read. */
    override fun markAsRead(messageId: String) {
        synchronized(history) {
            val i = history.indexOfFirst { it.messageId == messageId }
            if (i >= 0 && !history[i].read) {
                history[i] = history[i].copy(read = true)
                messagesChanged()
            }
        }
    }

    override fun dismissMessage(id: Int) {
        getMessages().getOrNull(id)?.let { removeMessage(it) }
    }

    override fun clearAll() {
        synchronized(history) {
            history.clear()
            messagesChanged()
        }
    }

    /** Every stored message, newest first. */
    override fun getMessageHistory(): List<Message> = synchronized(history) { history.sortedDescending() }

    /** The messages whose display window is open now and that were not shown yet, newest first. */
    override fun getMessages(): List<Message> = getMessageHistory().filter { it.isMessageActive() && it.isShown != true }

    override fun getUnreadCount(): Int = getMessages().count { !it.read }

    override fun hasUnread(): Boolean = getUnreadCount() > 0

    override fun getMessageGroup(key: String): NotificationCondition? = offers.firstOrNull { it.offerId == key }?.condition

    override fun getConfig(): MessageConfig =
        MessageConfig(prefs.getBoolean(KEY_COUPON, true) ?: true, prefs.getBoolean(KEY_SERVICE, true) ?: true)

    override fun setConfig(config: MessageConfig) {
        prefs.putBoolean(KEY_COUPON, config.coupon)
        prefs.putBoolean(KEY_SERVICE, config.service)
        notifyObservers("config")
    }

    /** The user agreed to receive messages. */
    override fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false) ?: false

    override fun setEnabled(enabled: Boolean) {
        prefs.putBoolean(KEY_ENABLED, enabled)
        notifyObservers("enabled")
    }

    /** Agreed, push left on in the message settings (setSoundEnabled), and allowed by the system to post notifications. */
    override fun isActive(): Boolean =
        isEnabled() && prefs.getBoolean(KEY_SOUND, true) != false && NotificationManagerCompat.from(GlobalContext.get().get<Context>()).areNotificationsEnabled()

    override fun setSoundEnabled(enabled: Boolean) {
        prefs.putBoolean(KEY_SOUND, enabled)
        notifyObservers("sound")
    }

    override fun setDeviceToken(token: String) {
        prefs.putString(KEY_TOKEN, token)
    }

    override fun isSyncing(): Boolean = isFetching

    /** Minutes between in-app offer syncs; the session settings (SesameConfigManager) apply theirs at each start. */
    @Volatile
    private var syncIntervalMins = 0

    override fun getSyncIntervalMins(): Int = syncIntervalMins

    override fun setSyncIntervalMins(mins: Int) {
        syncIntervalMins = mins
    }

    override fun isConnected(): Boolean = connected

    /** Messages reveal themselves as their windows open: the observers read the list again. */
    override fun refresh() {
        notifyObservers("revealedMessages")
    }

    /**
     * Creates the account with the push token, the region and the app's store page (market_url), and
     * keeps the access and refresh tokens it issues; the message sync signs in with the access token.
     */
    override fun register() {
        launch {
            try {
                val request = GlobalContext.get().get<MessageRepository>().inject(
                    AccountCreateRequest(
                        prefs.getString(KEY_TOKEN, null),
                        GlobalContext.get().get<ItemSelection>().current.countryCode,
                        "market://details?id=" + GlobalContext.get().get<Context>().packageName,
                    ),
                )
                val token = request.response?.token ?: return@launch onFetchFailed()
                prefs.putString(KEY_ACCESS_TOKEN, token.accessToken)
                prefs.putString(KEY_REFRESH_TOKEN, token.refreshToken)
            } catch (e: Exception) {
                onFetchFailed()
            }
        }
    }

    /** Fetches the registered devices' messages and the in-app offers; one sync runs at a time. */
    override fun startSync() {
        synchronized(this) {
            if (isFetching) return
            isFetching = true
        }
        notifyObservers("syncing")
        launch {
            try {
                if (sync()) setConnected(true) else onFetchFailed()
            } catch (e: Exception) {
                onFetchFailed()
            } finally {
                isFetching = false
                notifyObservers("syncing")
            }
        }
    }

    private fun sync(): Boolean {
        val client = GlobalContext.get().get<MessageRepository>()
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val request = client.inject(NotificationMessagesRequest(prefs.getString(KEY_ACCESS_TOKEN, null), "GET", "api/v1/messages", null, null))
        val response = request.response ?: return false
        val config = getConfig()
        val added = ArrayList<Message>()
        response.messages.orEmpty()
            .filter { it.isValidNow() && it.matchesSettings(config) }
            .forEach { received ->
                val device = findDeviceByEncodedSerial(registry, received.target) ?: return@forEach
                val known = synchronized(history) { history.any { it.messageId == received.messageId } }
                if (!known) received.toMessage(device.serialNumber, null).let { addMessage(it); added.add(it) }
            }
        val models = registry.getDevices().map { it.getModelName() }.distinct()
        val country = GlobalContext.get().get<ItemSelection>().current.countryCode
        val offersRequest = client.inject(InappOffersRequest(Locale.getDefault().language, country, models))
        offersRequest.response?.let { offers = it.offers }
        // An offer active now that the message settings allow becomes a message once, for the first printer of a model it names.
        offers.filter { it.isActiveNow() && it.isEnabledFor(config) && synchronized(history) { history.none { m -> m.offerId == it.offerId } } }
            .forEach { offer ->
                val device = registry.getDevices().firstOrNull { offer.condition.model?.contains(it.getModelName()) ?: true } ?: return@forEach
                offer.toMessage(device.serialNumber).let { addMessage(it); added.add(it) }
            }
        // The in-app messenger queues the new messages to show them on the next screens.
        if (added.isNotEmpty()) notifyListeners("unrevealedMessages", ListEventType.ADD, added)
        return true
    }

    /** A failed sync keeps the stored messages and reports the connection as lost. */
    fun onFetchFailed() {
        setConnected(false)
    }

    private fun setConnected(value: Boolean) {
        if (connected == value) return
        connected = value
        notifyObservers("available")
    }

    companion object {
        private const val KEY_MESSAGES = "NotificationServiceImpl.messages"
        private const val KEY_TOKEN = "NotificationServiceImpl.token"
        private const val KEY_ACCESS_TOKEN = "NotificationServiceImpl.accessToken"
        private const val KEY_REFRESH_TOKEN = "NotificationServiceImpl.refreshToken"
        private const val KEY_ENABLED = "NotificationServiceImpl.enabled"
        private const val KEY_SOUND = "NotificationServiceImpl.sound"
        private const val KEY_COUPON = "NotificationServiceImpl.coupon"
        private const val KEY_SERVICE = "NotificationServiceImpl.service"
    }
}
