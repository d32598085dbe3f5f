package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class ShowCompletedAction(
    private val thisApply: r_2<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // Ignores the argument and compares model.initState, so only COMPLETED yields true.
        thisApply.j(model.initState.d() == RemoteInitState.COMPLETED)
    }
}
