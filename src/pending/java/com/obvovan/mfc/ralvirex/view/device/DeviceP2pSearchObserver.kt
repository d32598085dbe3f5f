/*
 * Observes values for the peer-to-peer device search screen, with the mode setting what each value
 * is. Mode 0 receives a found Device and either selects it or offers a retry dialog. Any other
 * mode receives a Boolean that drives both refresh spinners and the options menu.
 */
package com.obvovan.mfc.ralvirex.view.device

import androidx.lifecycle.Observer
import app.dialog.RetryLinkDialogFragment
import app.device.DeviceAction
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.isSpecialFirmUpdateDevice

class DeviceP2pSearchObserver(
    val activity: DeviceP2pSearchActivity,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> handleDevice(value)
            else -> handleRefreshing(value)
        }
    }

    private fun handleDevice(value: Any?) {
        val device = value as Device
        val status = device.status
        // A device is selectable when its status is non-null and at least 1, or when it is a
        // special firmware-update device; an ordinary device with status 0 or null gets the retry
        // dialog.
        val selectable = (status != null && status >= 1) || device.isSpecialFirmUpdateDevice()
        if (selectable) {
            activity.viewModel.select(device)
        } else {
            // Show the dialog only once per device
            if (activity.supportFragmentManager.findFragmentByTag(device.getModelName()) == null) {
                RetryLinkDialogFragment(DeviceAction(1, activity, device)).show(activity.supportFragmentManager, device.getModelName())
            }
        }
    }

    private fun handleRefreshing(value: Any?) {
        val isSearching = value as Boolean
        activity.binding.firstRefreshLayout.isRefreshing = isSearching
        activity.binding.secondRefreshLayout.isRefreshing = isSearching
        // Invalidating makes the activity prepare its options menu again for the new searching
        // state.
        activity.invalidateOptionsMenu()
    }
}
