package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowPortalSiteAction(
    private val thisApply: r_2<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Exact match; this code also makes ShowFinishAction true.
        thisApply.j(
            it?.error?.errorCode?.toString() == "AS0311-00000000"
        )
    }
}
