/*
 * Recomputes one derived ScanViewModel value and writes it into a MediatorLiveData. The kind fixed
 * at construction picks the query, and the argument passed to invoke is ignored.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData

/**
 * Kinds 0 and 1 use canSaveImages, and kinds 2, 5 and 6 use generateOptions. Any unlisted kind
 * uses canStartScan.
 */
class ScanListUpdater(
    private val liveData: MediatorLiveData<Any?>,
    private val viewModel: ScanViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * setValue must run on the main thread, so invoke must too.
     */
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> liveData.setValue(viewModel.canSaveImages())

            1 -> liveData.setValue(viewModel.canSaveImages())

            2 -> liveData.setValue(viewModel.generateOptions() as Any?)

            // Kind 3 mirrors isBusy.
            3 -> liveData.setValue(viewModel.isBusy())

            // Kind 4 is true only when executing and aborting both hold false; a null in either
            // gives false.
            4 -> liveData.setValue(
                viewModel.executingLiveData.value == false &&
                        viewModel.abortingLiveData.value == false
            )

            5 -> liveData.setValue(viewModel.generateOptions() as Any?)

            6 -> liveData.setValue(viewModel.generateOptions() as Any?)

            else -> liveData.setValue(viewModel.canStartScan())
        }
    }
}
