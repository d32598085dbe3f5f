// Replacement for com.google.firebase:firebase-messaging (not served by a registry). There is no
// messaging server here: the registration token is made once per process on this machine.
// Only the members the app calls.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val token: String = UUID.randomUUID().toString()

    fun getToken(): Task<String> = Task<String>().also { it.setResult(token) }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
