/*
 * Republishes the push-scan setup step state whenever an error is reported. It builds the state
 * through the same view model call as the Boolean and state-change actions.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

class SetupPushScanStateErrorAction(
    private val thisApply: MutableLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (ErrorInfo?) -> Unit {
    override fun invoke(it: ErrorInfo?) {
        thisApply.setValue(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
