/*
 * Follows the same pattern as ManualSearchFlagHandler with two rules. Kind 0 reports whether
 * registering or detecting is true, and every other kind uses canDetect. The emitted value is
 * ignored.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData

class ManualSearchStateHandler(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: DeviceManualSearchViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                liveData.value = viewModel.registering.value == true || viewModel.detecting.value == true
            }
            else -> {
                liveData.value = viewModel.canDetect()
            }
        }
    }
}
