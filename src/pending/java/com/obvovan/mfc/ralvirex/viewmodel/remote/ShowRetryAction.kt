package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowRetryAction(
    private val thisApply: r_2<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // These four exact codes give true and return, so the prefix check below cannot overwrite
        // the result.
        when (it?.error?.errorCode?.toString()) {
            "AS0104-00000001" -> {
                thisApply.j(true)
                return
            }
            "AS0104-00000003" -> {
                thisApply.j(true)
                return
            }
            "AS0106-00000001" -> {
                thisApply.j(true)
                return
            }
            "AS0106-00000003" -> {
                thisApply.j(true)
                return
            }
        }
        // Otherwise any code starting with a listed prefix is true, e.g. "AS0101-00000002"; a null
        // code gives false.
        thisApply.j(
            listOf(
                "AS0101-",
                "AS0301-"
            )
                .any { code -> it?.error?.errorCode?.toString()?.startsWith(code) == true }
        )
    }
}
