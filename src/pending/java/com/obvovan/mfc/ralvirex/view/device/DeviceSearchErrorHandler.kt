/*
 * Tells the device search activity, when a job completes normally, whether the state holder's
 * selected flag is true.
 */
package com.obvovan.mfc.ralvirex.view.device

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState

class DeviceSearchErrorHandler(val activity: DeviceSearchActivity, val viewModel: DeviceState,
                               val mode: Int) : Function1<Throwable?, Unit> {

    // Runs when a job completes; only a successful completion updates the screen
    override fun invoke(e: Throwable?) {
        when (mode) {
            0 -> {
                // A null selected value is passed as false, and every mode takes this same path.
                if (e == null) {
                    activity.onJobCompleted(viewModel.selected.value == true)
                }
            }
            else -> {
                if (e == null) {
                    activity.onJobCompleted(viewModel.selected.value == true)
                }
            }
        }
    }
}
