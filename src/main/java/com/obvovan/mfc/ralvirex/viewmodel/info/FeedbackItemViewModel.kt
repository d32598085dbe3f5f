/*
 * Collects a user's answer to one feedback option and turns it into a Feedback. Rating starts at 0
 * and selected starts at false.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData

import com.obvovan.mfc.ralvirex.model.feedback.Feedback
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType

class FeedbackItemViewModel(opt: FeedbackOption) {
    val option: MutableLiveData<FeedbackOption> = MutableLiveData(opt)
    val rating: MutableLiveData<Float> = MutableLiveData(0f)
    val selected: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Returns null if any of the three holders is null. A RATE option keeps the rating with its
     * fraction dropped, so 3.5 gives 3. Any other option gives 1 when selected and 0 when not.
     */
    fun createFeedback(): Feedback? {
        val opt = option.value ?: return null
        val rate = rating.value ?: return null
        val flag = selected.value ?: return null

        return when (opt.type) {
            FeedbackOptionType.RATE ->
                Feedback(opt, rate.toInt())
            else ->
                Feedback(opt, if (flag) 1 else 0)
        }
    }
}
