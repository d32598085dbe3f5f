/*
 * Turns each option from the injected FeedbackService into an item view model, then on request
 * collects the items' answers into Feedback objects and sends them on the IO dispatcher. The
 * sending and ready flags feed canSubmit. The job is cancelled in onCleared, which also stops a
 * send that is still running.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.model.feedback.Feedback
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class InfoFeedbackViewModel : BaseViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    val feedbackRepository = GlobalContext.get().get<FeedbackService>()

    val options = MutableLiveData<List<FeedbackItemViewModel>>()

    val sending = MutableLiveData(false)

    val ready = MutableLiveData(false)

    /**
     * Either source change posts isSubmittable again, so canSubmit is false while a send runs or
     * until ready becomes true.
     */
    val canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(sending) { postValue(isSubmittable()) }
        addSource(ready) { postValue(isSubmittable()) }
    }

    init {
        options.postValue(feedbackRepository.options.map { FeedbackItemViewModel(it) })
    }

    fun sendFeedback() = launch {
        // An item is dropped when its option, rating or selected value is null. A RATE option
        // sends its rating as an Int, and any other option sends 1 if selected and 0 if not.
        val answers = options.value?.mapNotNull {
            val option = it.option.value ?: return@mapNotNull null
            val value0 = it.rating.value ?: return@mapNotNull null
            val value1 = it.selected.value ?: return@mapNotNull null
            if (option.type == FeedbackOptionType.RATE) {
                Feedback(option, value0.toInt())
            } else {
                Feedback(option, if (value1) 1 else 0)
            }
        }
        // With no options or no complete answers, nothing is sent and sending stays false.
        if (answers == null || answers.isEmpty()) return@launch
        sending.postValue(true)
        tracker.debug("InfoFeedbackViewModel::sendFeedback()", null)
        for (a in answers) {
            tracker.debug("\t$a", null)
        }
        feedbackRepository.send(answers.toTypedArray())
        // Keeps sending true for one second after send returns, then clears it.
        delay(1000)
        sending.postValue(false)
    }

    fun isSubmittable() =
        sending.value == false && ready.value == true

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
