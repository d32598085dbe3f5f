/*
 * Turns an error report into a Boolean LiveData flag: it sets true when the error's code is one of
 * five fixed codes and false otherwise.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowAdminSettingsAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // A null ErrorInfo, error or code becomes the string "null" here, which matches no branch,
        // so the flag goes false.
        thisApply.setValue(
            when (it?.error?.errorCode.toString()) {
                "AS0104-00000001" -> true
                "AS0104-00000003" -> true
                "AS0107-00000000" -> true
                "AS0106-00000001" -> true
                "AS0106-00000003" -> true
                else -> false
            }
        )
    }
}
