/*
 * Sets a Boolean flag to true only while the model's current init state is USER_CONFIRMATION.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class ShowConfirmAction(
    private val thisApply: MutableLiveData<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // The argument is unused; a null model state compares unequal, giving false.
        thisApply.setValue(model.initState.value == RemoteInitState.USER_CONFIRMATION)
    }
}
