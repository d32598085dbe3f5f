/*
 * Decides whether a retry option is shown: four exact error codes force true, otherwise the flag
 * is true only for codes starting with either of two prefixes.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowRetryAction(
    private val thisApply: MutableLiveData<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Each exact match sets true and returns at once, so the prefix check below never runs and
        // the flag is written once per call.
        when (it?.error?.errorCode?.toString()) {
            "AS0104-00000001" -> {
                thisApply.setValue(true)
                return
            }
            "AS0104-00000003" -> {
                thisApply.setValue(true)
                return
            }
            "AS0106-00000001" -> {
                thisApply.setValue(true)
                return
            }
            "AS0106-00000003" -> {
                thisApply.setValue(true)
                return
            }
        }
        // For example, "AS0101-00000005" gives true by prefix, while "AS0104-00000002" gives
        // false: it is neither an exact match nor a listed prefix. A null code makes startsWith
        // null, which is not true, so the result is false.
        thisApply.setValue(
            listOf(
                "AS0101-",
                "AS0301-"
            )
                .any { code -> it?.error?.errorCode?.toString()?.startsWith(code) == true }
        )
    }
}
