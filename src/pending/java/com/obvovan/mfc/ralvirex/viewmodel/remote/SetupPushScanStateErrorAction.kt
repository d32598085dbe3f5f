package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class SetupPushScanStateErrorAction(
    private val thisApply: r_2<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Ignores the error; rebuilt from the model like the state-change action.
        thisApply.j(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
