/*
 * Contract for in-app messaging: it exposes the current activity and whether the app is active,
 * records screen transitions, shows messages immediately or later, and handles actions and taps.
 */
package com.obvovan.mfc.ralvirex.view.notification

import androidx.appcompat.app.AppCompatActivity
import com.obvovan.mfc.ralvirex.model.notification.Message

interface InAppMessenger {

    val currentActivity: AppCompatActivity?

    val appActive: Boolean

    fun transition(name: String, layout: AppCompatActivity)

    fun show(message: Message, immediately: Boolean)

    fun action(msg: Message)

    fun tapped(msgId: String)
}
