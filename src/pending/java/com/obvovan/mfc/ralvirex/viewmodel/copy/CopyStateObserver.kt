/*
 * CopyStateObserver recomputes one Boolean flag from CopyViewModel state into a LiveData each time
 * it is invoked, ignoring its argument. The kind value picks the formula. Several kinds delegate
 * to the view model's enabled checks, and the rest read copyState, errorInfo and copyItems
 * directly.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.copy.job.CopyState

class CopyStateObserver(private val liveData: MutableLiveData<Boolean?>, private val viewModel: CopyViewModel, private val kind: Int) : Function1<Any?, Unit> {

    // kind selects which flag of the view model is recomputed
    override fun invoke(properties: Any?) {
        when (kind) {
            0 -> {
                val state = viewModel.copyState.value
                var ready = false
                if (state != null) {
                    val errorInfo = viewModel.errorInfo.value
                    // Kind 0 is true only when the state is READY and errorInfo is set. A null
                    // state gives false.
                    if (state == CopyState.READY && errorInfo != null) {
                        ready = true
                    }
                }
                liveData.value = ready
            }
            1 -> {
                // When copyItems is null, the LiveData receives null rather than false.
                liveData.value = viewModel.copyItems.value?.any {
                    it.name == "Layout" && (it.value == "Layout_2in1ID_Portrait" || it.value == "Layout_2in1ID-LR_Portrait")
                }
            }
            2 -> {
                val copyState = viewModel.copyState
                // Kind 2 is false while paused for the next page or on error, or whenever
                // errorInfo is set.
                liveData.value = copyState.value != CopyState.PAUSE_NEXT_PAGE &&
                    copyState.value != CopyState.PAUSE_ERROR &&
                    viewModel.errorInfo.value == null
            }
            3 -> {
                liveData.value = viewModel.isEditEnabled()
            }
            4 -> {
                liveData.value = viewModel.isCopyEnabled()
            }
            5 -> {
                liveData.value = viewModel.isCopyEnabled()
            }
            6 -> {
                liveData.value = viewModel.isCancelEnabled()
            }
            7 -> {
                liveData.value = viewModel.isResumeEnabled()
            }
            else -> {
                // Kinds 4 and 5 both use isCopyEnabled. Any kind above 7, or a negative one, lands
                // here.
                liveData.value = viewModel.isOptionEnabled()
            }
        }
    }
}
