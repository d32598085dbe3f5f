/*
 * Tracks whether the app may show notifications and which push token it holds, and announces each
 * change to observers of the store it extends. A lifecycle owner drives it. On every resume it
 * rereads the system notification setting and reports it under "allowed". It then either clears
 * the token or asks Firebase for a fresh one. Tokens pass through updateToken, which notifies
 * under "token" and saves non-null values in PreferenceStore.
 */
package com.obvovan.mfc.ralvirex.model.notification

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.google.firebase.messaging.FirebaseMessaging
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import org.koin.core.context.GlobalContext

class PushRegistrar(kind: Int) : ObservableStore(), PushTokenProvider, LifecycleObserver, LifecycleEventObserver {

    // PushTokenProvider

    override fun isRegistered(): Boolean {
        return notificationsEnabled
    }

    @JvmField
    var token: String? = null

    override fun getToken(): String? = token

    /**
     * Set only by the resume check, so isRegistered reports false until the first ON_RESUME
     * completes.
     */
    var notificationsEnabled = false

    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                try {
                    val context =
                        GlobalContext.get().get<Context>().applicationContext
                    val manager = NotificationManagerCompat.from(context)
                    if (!manager.areNotificationsEnabled()) {
                        notificationsEnabled = false
                        notifyObservers("allowed")
                        // Clearing goes through updateToken so observers see a "token" change;
                        // with null nothing is written, so the saved preference keeps its previous
                        // value.
                        updateToken(null)
                        return
                    }
                    notificationsEnabled = true
                    notifyObservers("allowed")
                    // The fetch is asynchronous, so the listener may run after later resumes. Only
                    // a non-null result replaces the token, and a failed fetch leaves the previous
                    // token in place.
                    FirebaseMessaging.getInstance()
                        .getToken()
                        .addOnSuccessListener { value: String? ->
                            value?.let { updateToken(it) }
                        }
                } catch (e: Exception) {
                    // Exceptions from resolving Context or calling platform APIs are printed and
                    // swallowed; fields assigned before the throw keep their new values.
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    fun updateToken(token: String?) {
        this.token = token
        notifyObservers("token")
        token?.let {
            GlobalContext.get().get<PreferenceStore>().putString(
                "NotificationServiceImpl.token",
                it
            )
        }
    }
}
