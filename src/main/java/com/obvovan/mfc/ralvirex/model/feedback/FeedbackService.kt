/*
 * Supplies the available feedback options and sends filled-in feedback.
 */
package com.obvovan.mfc.ralvirex.model.feedback

interface FeedbackService {

    val options: Array<FeedbackOption>

    @Throws(FeedbackException::class)
    fun send(feedback: Array<Feedback>)
}
