/*
 * Sets a Boolean LiveData flag to true only when the error code equals either of two fixed codes.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowEmailAuthenticationAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Any null in the chain makes both comparisons false, so the flag is false.
        thisApply.setValue(
            it?.error?.errorCode?.toString() == "AS0108-00000003"
                || it?.error?.errorCode?.toString() == "AS0108-00000001"
        )
    }
}
