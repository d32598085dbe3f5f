package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class ShowScanSwitchSkipAction(
    private val thisApply: r_2<Boolean>
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Exact match; this code also makes ShowAdminSettingsAction true.
        thisApply.j(
            it?.error?.errorCode?.toString() == "AS0107-00000000"
        )
    }
}
