package com.obvovan.mfc.ralvirex.util

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import holder.StoreHolder
import keys.LoadKey
import sync.Guard
import tasks.TaskResult
import tasks.TaskSource

/**
 * Serves two callbacks: [execute] loads from a store holder with a key,
 * [onComplete] launches the review flow once the review info is ready.
 */
class ReviewLaunchTask(@JvmField val reviewManager: Any?, @JvmField val activity: Any?) : TaskSource, Guard.Section {

    override fun execute(): Any? {
        val holder = reviewManager as StoreHolder
        val key = activity as LoadKey
        return holder.store.load(key)
    }

    override fun onComplete(task: TaskResult) {
        val manager = reviewManager as ReviewManager
        val hostActivity = activity as Activity
        if (task.isSuccessful) {
            manager.launchReviewFlow(hostActivity, task.result as ReviewInfo)
            return
        }
        task.exception?.printStackTrace()
    }
}
