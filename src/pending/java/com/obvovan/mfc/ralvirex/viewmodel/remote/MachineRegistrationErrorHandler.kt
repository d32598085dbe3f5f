/*
 * Reacts to a machine-registration error by ignoring the error and publishing the model's rebuilt
 * server-connection step state into the mediator.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import com.obvovan.mfc.ralvirex.model.error.ErrorInfo

internal class MachineRegistrationErrorHandler(
    private val thisApply: MediatorLiveData<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (ErrorInfo?) -> Unit {

    override operator fun invoke(it: ErrorInfo?) {
        thisApply.setValue(model.buildServerConnectionState())
    }
}
