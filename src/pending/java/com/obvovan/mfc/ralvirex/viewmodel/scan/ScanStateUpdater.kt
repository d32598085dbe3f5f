package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MediatorLiveData

/**
 * kind selects the value recomputed on each source change. Kinds 2 and 3 both use isNextEnabled,
 * and any unlisted kind uses canStartScan.
 */
class ScanStateUpdater(
    private val liveData: MediatorLiveData<Any?>,
    private val viewModel: ScanViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        when (kind) {
            0 -> liveData.j(viewModel.isScanCompleted())

            1 -> liveData.j(viewModel.canSaveImages())

            2 -> liveData.j(viewModel.isNextEnabled())

            3 -> liveData.j(viewModel.isNextEnabled())

            4 -> liveData.j(viewModel.isBusy())

            // True only when both flags are exactly false. A null flag gives false.
            5 -> liveData.j(
                viewModel.executingLiveData.d() == false &&
                        viewModel.abortingLiveData.d() == false
            )

            6 -> liveData.j(viewModel.generateOptions2() as Any?)

            else -> liveData.j(viewModel.canStartScan())
        }
    }
}
