/*
 * Sets the result of one ScanViewModel query into liveData each time invoke runs, with the query
 * chosen by kind. Kinds 2 and 3 both use isNextEnabled, kind 6 uses generateOptions, and kinds
 * outside 0 to 6 use canStartScan.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData

class ScanStateUpdater(
    private val liveData: MediatorLiveData<Any?>,
    private val viewModel: ScanViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> liveData.setValue(viewModel.isScanCompleted())

            1 -> liveData.setValue(viewModel.canSaveImages())

            2 -> liveData.setValue(viewModel.isNextEnabled())

            3 -> liveData.setValue(viewModel.isNextEnabled())

            4 -> liveData.setValue(viewModel.isBusy())

            // True only if executing and aborting both hold false; a null in either gives false.
            5 -> liveData.setValue(
                viewModel.executingLiveData.value == false &&
                        viewModel.abortingLiveData.value == false
            )

            6 -> liveData.setValue(viewModel.generateOptions() as Any?)

            else -> liveData.setValue(viewModel.canStartScan())
        }
    }
}
