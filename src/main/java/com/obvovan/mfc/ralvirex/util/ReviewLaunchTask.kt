package com.obvovan.mfc.ralvirex.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Completion listener of the review-flow request: [onComplete] launches the review flow once the
 * review info is ready.
 */
class ReviewLaunchTask(@JvmField val reviewManager: Any?, @JvmField val activity: Any?) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        val manager = reviewManager as ReviewManager
        val hostActivity = activity as Activity
        if (task.isSuccessful) {
            manager.launchReviewFlow(hostActivity, task.result as ReviewInfo)
            return
        }
        task.exception?.printStackTrace()
    }
}
