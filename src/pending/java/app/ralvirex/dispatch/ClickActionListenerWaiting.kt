// Branches of the R8-merged ClickActionListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ClickActionListener
// as their classes land. The imports are ClickActionListener's own, kept whole.
package app.ralvirex.dispatch

import com.obvovan.mfc.ralvirex.extension.getPrintFunction

// waiting branches of the `when` in ClickActionListener.onClick
private fun waitingClickActionListenerWhen1() {
        when (actionIndex) {
            6 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
                val vm = activity.viewModel
                // When the head already reports OK, only the message is shown and no chart is
                // printed.
                if (vm.isHeadOk.value == true) {
                    app.dialog.MessageDialogFragment(
                        titleId = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_title,
                        messageId = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_message,
                        positiveTitleId = com.obvovan.mfc.ralvirex.R.string.sw_app_body_button_ok
                    ).show(activity.supportFragmentManager, null)
                } else {
                    val printHeadAction = com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction(activity, 1)
                    vm.isPrinting.value = true
                    val device = vm.device.value
                    // The chart prints only when a device is selected and it offers a print
                    // function.
                    if (device != null) {
                        device.getPrintFunction()?.printChart(device, printing.PrintResultCallback(17, vm, printHeadAction))
                    }
                    val logger = org.koin.core.context.GlobalContext.get().get<app.logging2.SettingsListener>(
                        app.logging2.SettingsListener::class, null, null
                    )
                    // Logging needs the device for its properties, so it is skipped without one.
                    if (device != null) {
                        try {
                            logger.onSettingsUpdated(
                                app.analytics.DeviceAnalytics.deviceInfo(logger, device, false) +
                                    mapOf("maintenance.execute.print_chart" to "1")
                            )
                            logger.onReset()
                        } catch (e: Exception) {
                            // Analytics failures are ignored.
                        }
                    }
                }
            }
            15 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
                activity.viewModel.proceed()
            }
        }
}
