package app.ui.observe

/**
 * A model object that reports named property and list changes to the [ObserverHandle]s added to
 * it (device registry, status watcher, repositories). The same role as model.observable.Observable.
 */
interface DeviceEvent {
    fun addObserver(observer: ObserverHandle)
    fun removeObserver(observer: ObserverHandle)
}
