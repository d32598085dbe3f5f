// Replacement for com.google.firebase:firebase-analytics (not served by a registry). Nothing is
// sent anywhere: while collection is enabled, each logged event is recorded in [events] (name and
// parameters), so a run or a test can see what the app reported. Only the members the app calls.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and its parameters. */
    class Event(val name: String, val params: Bundle)

    private var collectionEnabled = true

    /** The events logged while collection was enabled, oldest first. */
    val events: MutableList<Event> = java.util.Collections.synchronizedList(ArrayList())

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events.add(Event(name, params ?: Bundle()))
    }

    companion object {
        private val sharedInstance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: android.content.Context): FirebaseAnalytics = sharedInstance

        internal fun shared(): FirebaseAnalytics = sharedInstance
    }
}

/** Builds the parameter bundle of one event. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared()

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
