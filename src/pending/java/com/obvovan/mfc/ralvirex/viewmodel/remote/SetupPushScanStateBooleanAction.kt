/*
 * Republishes the push-scan setup step state, built from the view model, whenever a Boolean
 * arrives. The value received is not used.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class SetupPushScanStateBooleanAction(
    private val thisApply: MutableLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        thisApply.setValue(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
