package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.r_2

class ShowRegistrationProgressAction(
    private val thisApply: r_2<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // True for mapped values 1 through 5; a null state or any other value gives false.
        thisApply.j(
            when (model.initState.d()?.switchMapRemoteInitState) {
                1 -> true
                2 -> true
                3 -> true
                4 -> true
                5 -> true
                else -> false
            }
        )
    }
}
