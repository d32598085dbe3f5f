/*
 * Sends clicks from setup screen buttons to ServiceSetupActivity by an integer action fixed at
 * construction. Action 0 runs the init-state handler, 1 resets service info, 2 completes setup,
 * and any other value finishes setup.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.view.View
import com.obvovan.mfc.ralvirex.view.home.MainActivity

internal class ServiceSetupButtonListener(
    private val activity: ServiceSetupActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.handleInitState()
            }
            1 -> {
                activity.viewModel.resetServiceInfo()
            }
            2 -> {
                // Skip Setup Button: skipping the scan step completes the setup
                activity.completeSetup()
            }
            // Finish Setup Button
            else -> {
                // With no thank-you step due, the stored setup data is cleared first, then
                // MainActivity is started and this screen is finished.
                if (activity.viewModel.shouldShowThankYou()) {
                    activity.completeSetup()
                } else {
                    activity.viewModel.setupServiceStore.clear()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        }
    }
}
