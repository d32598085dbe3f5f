/*
 * Sets a Boolean LiveData flag to true only when the error code is exactly one fixed code.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowPortalSiteAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // A null error or code compares unequal, so it yields false.
        thisApply.setValue(
            it?.error?.errorCode?.toString() == "AS0311-00000000"
        )
    }
}
