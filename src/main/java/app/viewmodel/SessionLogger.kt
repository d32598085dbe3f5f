package app.viewmodel

/**
 * Keeps the view-model sessions that are open: BaseViewModel starts one under its session id and
 * class name and ends it when cleared.
 */
interface SessionLogger {
    fun startSession(key: String, value: String)

    fun endSession(key: String)

    /** True while no session of a print, scan, copy, search or edit view model is open. */
    fun isAllowed(): Boolean
}
