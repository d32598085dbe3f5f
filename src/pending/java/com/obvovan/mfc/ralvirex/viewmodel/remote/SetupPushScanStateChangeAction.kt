package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class SetupPushScanStateChangeAction(
    private val thisApply: r_2<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // Ignores the new state; the push scan state is rebuilt from the model.
        thisApply.j(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
