// Replacement for com.google.firebase:firebase-messaging (not served by a registry): a service
// that hands each delivered intent to onMessageReceived as a RemoteMessage. Only the members the
// app calls.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onNewToken(token: String) {}

    /** A message this app does not handle is dropped, as with no notification part to show. */
    open fun onMessageReceived(message: RemoteMessage) {}
}
