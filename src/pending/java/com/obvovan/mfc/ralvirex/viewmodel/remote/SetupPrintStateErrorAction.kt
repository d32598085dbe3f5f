/*
 * On each error report, rebuilds the print setup step state from the view model and publishes it.
 * The error itself is ignored.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class SetupPrintStateErrorAction(
    private val thisApply: MutableLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        // The state comes entirely from the model, so the result depends on its current values,
        // not on the error.
        thisApply.setValue(RemoteInitPrepareViewModel.buildSetupPrintState(model))
    }
}
