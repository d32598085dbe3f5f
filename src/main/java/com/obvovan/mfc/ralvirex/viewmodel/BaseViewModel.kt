package com.obvovan.mfc.ralvirex.viewmodel

import androidx.lifecycle.ViewModel
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import logging.Logger
import app.ui.observe.DeviceEvent
import app.ui.observe.ListChangeListener
import app.ui.observe.Observer
import app.ui.observe.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.viewmodel.SessionLogger
import app.logging2.SettingsListener
import java.util.Date
import java.util.UUID

/** A Koin component, so view models can resolve their services with get(). */
open class BaseViewModel : ViewModel(), KoinComponent {
    val tracker: Logger = GlobalContext.get().get()

    /**
     * The creation date/time of this ViewModel
     */
    val createdAt = Date()

    /**
     * Identifier of this ViewModel's session
     */
    val sessionId = UUID.randomUUID()

    /**
     * An event listener that attaches this viewModel to a [DataStore]
     */
    val eventListener = EventListener2()

    /**
     * A value listener that forwards value changes to this viewModel
     */
    val valueListener = ValueListener()

    /**
     * Session logger instance
     */
    val sessionLogger: SessionLogger = GlobalContext.get().get()

    /**
     * Runs after every property above is initialized, so tracker, sessionId and sessionLogger are
     * already set here.
     */
    init {
        tracker.debug("${javaClass.name}()", null)
        sessionLogger.startSession(sessionId.toString(), javaClass.simpleName)
        // [Settings event] Transition - .view.entry
        val settingsListener: SettingsListener = GlobalContext.get().get()
        // Exceptions from the settings listener are swallowed, so a failing listener never aborts
        // construction of the view model.
        try {
            settingsListener
                .onSettingsUpdated(
                    mapOf(
                        "transition.view.name" to javaClass.simpleName,
                        "transition.view.event" to "entry",
                    )
                )
        } catch (ignore: Exception) {
        }
    }

    /**
     * Whole seconds since creation, truncated; 2,999 ms gives 2. Any exception yields 0. Open for
     * view models that time from a later moment (a page load).
     */
    open fun elapsedSeconds(): Int {
        return try {
            ((Date().time - createdAt.time) / 1000).toInt()
        } catch (e: Exception) {
            0
        }
    }

    public override fun onCleared() {
        super.onCleared()
        tracker.debug("${javaClass.name}.onCleared()", null)
        // The session ends before the exit event is sent, mirroring init, where the session starts
        // before the entry event.
        sessionLogger.endSession(sessionId.toString())
        // [Settings event] Transition - .view.exit
        val settingsListener: SettingsListener = GlobalContext.get().get()
        try {
            // Truncated to whole seconds; 61,500 ms is reported as "61".
            val elapsedSeconds = (Date().time - createdAt.time).toInt() / 1000
            settingsListener
                .onSettingsUpdated(
                    mapOf(
                        "transition.view.name" to javaClass.simpleName,
                        "transition.view.event" to "exit",
                        "transition.view.time" to elapsedSeconds.toString(),
                    )
                )
        } catch (ignore: Exception) {
        }
    }

    /**
     * These hooks do nothing by default; subclasses override them to receive events forwarded by
     * eventListener and valueListener.
     */
    open fun onItemEvent(sender: DeviceEvent?, name: String?, type: ListEventType?, value: Any) {}

    open fun onSenderEvent(sender: DeviceEvent, name: String) {}

    open fun onValueChanged(source: Observable?, value: Any, name: String?) {}

    /**
     * List event listener that forwards [DataStore] events to this viewModel
     */
    inner class EventListener2 : ListChangeListener {
        override fun onListChanged(sender: DeviceEvent, name: String, type: ListEventType, value: Any) {
            // An inner class, so this calls the enclosing view model's open hook and reaches
            // subclass overrides.
            onItemEvent(sender, name, type, value)
        }

        override fun onPropertyChanged(sender: DeviceEvent, name: String) {
            onSenderEvent(sender, name)
        }
    }

    inner class ValueListener : Observer {
        override fun onChanged(source: Observable?, value: Any, name: String?) {
            onValueChanged(source, value, name)
        }
    }
}
