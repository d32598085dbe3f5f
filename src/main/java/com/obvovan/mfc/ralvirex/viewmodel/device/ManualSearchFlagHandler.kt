/*
 * The value emitted by the observed source is not used; each call reads the manual search view
 * model's state instead.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MediatorLiveData

/**
 * Recomputes a derived flag of [DeviceManualSearchViewModel]; kind selects the rule.
 */
class ManualSearchFlagHandler(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: DeviceManualSearchViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // True while either registering or detecting is true; a null value counts as
                // false.
                liveData.value = viewModel.registering.value == true || viewModel.detecting.value == true
            }
            1 -> {
                liveData.value = viewModel.canDetect()
            }
            else -> {
                // Every kind other than 0 and 1 uses canRegister.
                liveData.value = viewModel.canRegister()
            }
        }
    }
}
