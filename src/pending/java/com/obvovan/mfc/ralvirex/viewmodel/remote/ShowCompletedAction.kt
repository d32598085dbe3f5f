/*
 * Sets a Boolean flag to true only when the model's current init state is COMPLETED.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class ShowCompletedAction(
    private val thisApply: MutableLiveData<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        // Reads the model's LiveData rather than the argument, so a null value gives false.
        thisApply.setValue(model.initState.value == RemoteInitState.COMPLETED)
    }
}
