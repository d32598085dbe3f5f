/*
 * Sets a Boolean LiveData flag to true only for one exact error code; a null error or code gives
 * false.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowScanSwitchSkipAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        thisApply.setValue(
            it?.error?.errorCode?.toString() == "AS0107-00000000"
        )
    }
}
