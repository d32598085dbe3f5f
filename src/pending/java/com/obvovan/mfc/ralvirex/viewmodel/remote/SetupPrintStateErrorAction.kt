package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class SetupPrintStateErrorAction(
    private val thisApply: r_2<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // Ignores the error; the print state is always rebuilt from the model.
        thisApply.j(RemoteInitPrepareViewModel.buildSetupPrintState(model))
    }
}
