package app.viewmodel

/**
 * Keeps the view models that are alive, each under its session id with its class name, so the
 * app can tell whether a screen that works with a device is still open.
 */
interface SessionLogger {
    fun putEntry(key: String, value: String)

    fun removeEntry(key: String)

    fun hasNoKnownViewModels(): Boolean
}
