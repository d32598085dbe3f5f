package analytics

/**
 * Sends usage events to the analytics service (see [FirebaseAnalyticsTracker]).
 */
interface AnalyticsTracker {
    /** Turns collection on or off from the user's opt-in and the current region. */
    fun updateCollectionEnabled()

    /** Logs [event] with the optional [extra] parameters. */
    fun logEvent(event: String, extra: Map<String, String>? = null)
}
