package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class SetupPushScanStateBooleanAction(
    private val thisApply: r_2<RemoteStepState>,
    private val model: RemoteInitPrepareViewModel
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // Ignores the flag; same rebuild as the other push scan actions.
        thisApply.j(RemoteInitPrepareViewModel.buildSetupPushScanState(model))
    }
}
