package com.obvovan.mfc.ralvirex.viewmodel

import androidx.lifecycle.MutableLiveData

class EntryFlagObserver2(
    private val liveData: MutableLiveData<Boolean?>,
    private val viewModel: EntryViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    // kind selects which flag of the view model is recomputed
    override fun invoke(properties: Any?) {
        when (kind) {
            0 -> {
                // True only when notBplusSupported is true and no update is running; a null
                // isUpdating counts as not updating.
                liveData.value = viewModel.notBplusSupported.value == true && viewModel.isUpdating.value != true
            }
            else -> {
                liveData.value = viewModel.loginRequired
            }
        }
    }
}
