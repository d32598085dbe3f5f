package app.ui.observe

import com.obvovan.mfc.ralvirex.model.observable.ListEventType

/**
 * An [ObserverHandle] that also receives list changes: the list's name, the kind of change and
 * the item concerned.
 */
interface ListChangeListener : ObserverHandle {
    fun onListChanged(sender: DeviceEvent, name: String, type: ListEventType, value: Any)
}
