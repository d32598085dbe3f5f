// Replacement for com.google.firebase:firebase-messaging (not served by a registry): a received
// push message, read from the extras of the intent that carries it. Only the members the app calls.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {
    /** The notification part of a message ("gcm.notification.title"/"gcm.notification.body"). */
    class Notification(val title: String?, val body: String?)

    /** The data payload: every string extra that is not part of the notification. */
    val data: Map<String, String>
        get() = extras.keySet()
            .filter { !it.startsWith("gcm.") && !it.startsWith("google.") }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }
            .toMap()

    val notification: Notification?
        get() {
            val title = extras.getString("gcm.notification.title")
            val body = extras.getString("gcm.notification.body")
            return if (title == null && body == null) null else Notification(title, body)
        }
}
