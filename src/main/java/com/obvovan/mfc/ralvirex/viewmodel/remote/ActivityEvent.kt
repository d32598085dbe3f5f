package com.obvovan.mfc.ralvirex.viewmodel.remote

/** What RemoteGuidanceActivity does next when its view model asks for it (through [Event]). */
enum class ActivityEvent { startServiceActivity, finishActivity }

/** A value handed to the observers once: read again (for example after the screen is re-created) it gives null. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
