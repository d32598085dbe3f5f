/*
 * Click handler chosen by mode: mode 0 opens the home customization screen, and any other mode
 * scrolls the device list one step forward.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Intent
import android.view.View

internal class HomeNavigationClickListener(
    private val fragment: HomeFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireContext(), HomeCustomizeActivity::class.java))
            }
            else -> {
                val index: Int = fragment.viewModel.deviceItems.value?.indexOfFirst { it.device == fragment.viewModel.currentDevice.value } ?: -1
                // Skips scrolling when the current device is not found or is the last item; with 4
                // items, index 2 scrolls to position 3.
                if (index != -1 && index < (fragment.viewModel.deviceItems.value?.size ?: 0) - 1) {
                    fragment.binding.devicesList.smoothScrollToPosition(index + 1)
                }
            }
        }
    }
}
