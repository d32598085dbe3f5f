/*
 * Sets a Boolean flag from the model's current init state, not from the argument, using that
 * state's switchMapRemoteInitState number.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData

class ShowRegistrationProgressAction(
    private val thisApply: MutableLiveData<Boolean>,
    private val model: RemoteInitPrepareViewModel
) : (RemoteInitState?) -> Unit {
    override fun invoke(it: RemoteInitState?) {
        thisApply.setValue(
            when (model.initState.value?.switchMapRemoteInitState) {
                // Values 1 through 5 give true; for example, 3 gives true and 0 or 6 gives false.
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
