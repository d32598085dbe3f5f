/*
 * Sets a Boolean flag to true only while the model's current init state is CHECKING_LINK_STATE.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class ShowConnectingAction(
    private val thisApply: MutableLiveData<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // The argument is unused; a null model state gives false.
        thisApply.setValue(model.initState.value == RemoteInitState.CHECKING_LINK_STATE)
    }
}
