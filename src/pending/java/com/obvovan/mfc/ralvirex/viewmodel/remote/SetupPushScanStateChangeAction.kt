/*
 * Republishes the push-scan setup step state whenever the init state changes. The new state passed
 * in is ignored.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class SetupPushScanStateChangeAction(
    private val thisApply: MutableLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // The state is rebuilt from the model, whose current values decide the result.
        thisApply.setValue(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
