/*
 * Sets a Boolean LiveData flag from an error report: true for five exact codes, false for any
 * other code.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowFinishAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // A null anywhere in the chain leaves the subject null, which falls to the else branch and
        // gives false.
        thisApply.setValue(
            when (it?.error?.errorCode?.toString()) {
                "AS0301-00000000" -> true
                "AS0312-00000000" -> true
                "AS0311-00000000" -> true
                "AS0310-00000000" -> true
                "AS0107-00000001" -> true
                else -> false
            }
        )
    }
}
