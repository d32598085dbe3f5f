package com.obvovan.mfc.ralvirex.viewmodel.notification

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.observe.DeviceEvent
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

/**
 * The message list tab: the received messages, whether a sync is running, whether the message
 * server is out of reach, and whether notifications are on. It follows the notification
 * controller's change events.
 */
class MessageListViewModel : BaseViewModel() {

    private val notificationController: NotificationController = GlobalContext.get().get()

    val messages = MutableLiveData<List<Message>>(notificationController.messageHistory)

    val processing = MutableLiveData(notificationController.isSyncing)

    /** A MediatorLiveData, as the list binding (fragment_message_list) observes it. */
    val error = MediatorLiveData(!notificationController.isConnected)

    val notificationsEnabled = MutableLiveData(notificationController.isEnabled)

    /** Opening the tab fetches the registered printers' messages from the server. */
    init {
        notificationController.addObserver(eventListener)
        notificationController.startSync()
    }

    override fun onItemEvent(sender: DeviceEvent?, name: String?, type: ListEventType?, value: Any) {
        refresh()
    }

    override fun onSenderEvent(sender: DeviceEvent, name: String) {
        refresh()
    }

    private fun refresh() {
        messages.postValue(notificationController.messageHistory)
        processing.postValue(notificationController.isSyncing)
        error.postValue(!notificationController.isConnected)
        notificationsEnabled.postValue(notificationController.isEnabled)
    }

    override fun onCleared() {
        notificationController.removeObserver(eventListener)
        super.onCleared()
    }
}
