/*
 * On each remote-init state change, ignores the value and publishes the model's rebuilt
 * setup-print step state.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData

internal class SetupPrintStateHandler(
    private val thisApply: MediatorLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState) -> Unit {

    override operator fun invoke(it: RemoteInitState) {
        thisApply.setValue(model.buildSetupPrintState())
    }
}
