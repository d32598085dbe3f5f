package app.ui.observe

/**
 * Receives the name of a property that changed on a [DeviceEvent] it was added to.
 */
interface ObserverHandle {
    fun onPropertyChanged(sender: DeviceEvent, name: String)
}
