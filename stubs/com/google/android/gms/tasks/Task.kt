// Replacement for com.google.android.gms:play-services-tasks (not served by a registry): a task
// that is completed by its producer; success listeners run when the result is set, or at once
// when it is already there, and so do completion listeners. Nothing here fails a task, so a complete
// task is a successful one. Only the members the app calls.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> {
    private var done = false
    private var value: T? = null
    private val listeners = ArrayList<OnSuccessListener<in T>>()
    private val completeListeners = ArrayList<OnCompleteListener<T>>()

    val isComplete: Boolean
        @Synchronized get() = done

    val result: T?
        @Synchronized get() = value

    val isSuccessful: Boolean
        @Synchronized get() = done

    /** Why the task failed: always null, as no producer here fails one. */
    val exception: Exception?
        get() = null

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        val now = synchronized(this) {
            if (!done) listeners.add(listener)
            done
        }
        @Suppress("UNCHECKED_CAST")
        if (now) listener.onSuccess(value as T)
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        val now = synchronized(this) {
            if (!done) completeListeners.add(listener)
            done
        }
        if (now) listener.onComplete(this)
        return this
    }

    /** Completes the task with [result] and runs the waiting listeners. */
    fun setResult(result: T) {
        val waiting = synchronized(this) {
            value = result
            done = true
            ArrayList(listeners).also { listeners.clear() }
        }
        waiting.forEach { it.onSuccess(result) }
        runCompleteListeners()
    }

    private fun runCompleteListeners() {
        val waiting = synchronized(this) { ArrayList(completeListeners).also { completeListeners.clear() } }
        waiting.forEach { it.onComplete(this) }
    }
}
