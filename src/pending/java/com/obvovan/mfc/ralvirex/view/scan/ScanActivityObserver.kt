/*
 * Observes several ScanActivity LiveData sources, and kind selects the reaction. Kind 0 refreshes
 * the button text and may prompt for confirmation. Kind 1 starts or cancels the progress button
 * animation. Any other kind only refreshes the button text.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.lifecycle.Observer

class ScanActivityObserver(
    val activity: ScanActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                activity.updateButtonText()

                if (activity.viewModel.isSeparable()) {
                    // The confirm prompt can appear only while doneLiveData is not true; posting
                    // true afterwards stops later emissions from showing it again as long as that
                    // flag stays set.
                    if (activity.viewModel.doneLiveData.value != true &&
                        activity.viewModel.canScanLiveData.value != true &&
                        !activity.viewModel.scanManager.hasScanSession()
                    ) {
                        activity.showConfirmDialog()
                    }
                }
                activity.viewModel.doneLiveData.postValue(true)
            }
            1 -> {
                // Kind 1 must observe a Boolean source; any other type fails this cast.
                val isProgressing = value as Boolean

                if (isProgressing) {
                    activity.binding.progressButton.start()
                } else {
                    activity.binding.progressButton.cancel()
                }
            }
            else -> {
                activity.updateButtonText()
            }
        }
    }
}
