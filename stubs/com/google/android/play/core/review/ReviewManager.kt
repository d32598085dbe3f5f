// Stand-in for com.google.android.play:review (Play in-app review; no registry serves it and the Play
// Store is not here). A request for the review flow succeeds at once; launching it completes at once,
// as the Play Store does when it decides to show nothing. Only the members the app calls.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task

/** What the Play Store hands back for one review flow. */
class ReviewInfo

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Task<ReviewInfo>().apply { setResult(ReviewInfo()) }

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> =
            Task<Void?>().apply { setResult(null) }
    }
}
