/*
 * Mode 0 scrolls the device list back one item from the selected device, and other modes set the
 * fragment's snapPending flag to false.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.view.View

internal class HomeScrollClickListener(
    private val fragment: HomeFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val index: Int = fragment.viewModel.devicesList.value?.indexOfFirst { it.device == fragment.viewModel.selectedDevice.value } ?: -1
                // With the device at index 3 the list scrolls to 2, while index 0 or a device that
                // is not found does nothing.
                if (index != -1 && index > 0) {
                    fragment.setScrollEnabled(false)
                    fragment.binding.devicesList.smoothScrollToPosition(index - 1)
                }
            }
            else -> {
                fragment.viewModel.snapPending.value = false
            }
        }
    }
}
