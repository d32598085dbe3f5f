package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class ShowConfirmAction(
    private val thisApply: r_2<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // Reads model.initState, not the argument; true only for USER_CONFIRMATION.
        thisApply.j(model.initState.d() == RemoteInitState.USER_CONFIRMATION)
    }
}
