package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class ShowConnectingAction(
    private val thisApply: r_2<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // Reads model.initState, not the argument; true only for CHECKING_LINK_STATE.
        thisApply.j(model.initState.d() == RemoteInitState.CHECKING_LINK_STATE)
    }
}
