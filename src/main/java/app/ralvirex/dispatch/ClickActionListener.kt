/*
 * Runs one of several screen actions when a view is clicked, choosing the action by the integer
 * fixed at construction and casting the captured target to the type that action expects. Each
 * action looks up its shared services (analytics, logging, preferences, device registry) from the
 * global Koin context at click time instead of keeping them. It then works on the target's view
 * model, starts an activity, or hands the click to the host activity's listener interface. The
 * listener keeps no state of its own, and any progress across clicks is stored in the target's
 * view model.
 */
package app.ralvirex.dispatch

import com.obvovan.mfc.ralvirex.extension.getPrintFunction

/**
 * Click listener that runs the action selected by [actionIndex] on the captured [target]
 * (an activity, fragment or similar receiver).
 */
class ClickActionListener(
    val target: Any?,
    val actionIndex: Int,
) : android.view.View.OnClickListener {

    /**
     * The clicked view is ignored, so the outcome depends only on the target and actionIndex.
     */
    override fun onClick(view: android.view.View?) {
        // Each index expects `target` to be exactly the type cast in its branch; a mismatch throws
        // ClassCastException. An index no screen selects does nothing.
        when (actionIndex) {
            // Analytics are recorded before the host activity is read, so a detached sheet still
            // logs the tap and route and then throws. An attached host that does not implement
            // ActionListener is skipped silently.
            1 -> {
                val sheet = target as app.dialog.ActionBottomSheet
                val trackerLoc = "Connect your machine to Wi-Fi"
                val koin = org.koin.core.context.GlobalContext
                app.support.AppHelpers.trackButtonTap(
                    koin.get().get(analytics.AnalyticsTracker::class, null, null), trackerLoc
                )
                koin.get().scopeRegistry.rootScope.get<app.analytics.HwSetupListener>(
                    app.analytics.HwSetupListener::class, null, null
                ).onRouteChanged(com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute.CONNECT_DEVICE_TO_WIFI)
                val callback = sheet.activity
                    ?: throw IllegalStateException("Activity cannot be null")
                (callback as? app.dialog.ActionBottomSheet.ActionListener)?.onLinkClicked()
            }
            2 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
                // The keyboard is hidden before sending. If nothing has focus, the window token is
                // null.
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                activity.viewModel.sendPassword()
            }
            5 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
                activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity::class.java))
            }
            6 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
                val vm = activity.viewModel
                // Only an explicit true counts as a healthy head, so a null value takes the print
                // path.
                if (vm.isHeadOk.value == true) {
                    app.dialog.MessageDialogFragment(
                        titleId = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_title,
                        messageId = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_message,
                        positiveTitleId = com.obvovan.mfc.ralvirex.R.string.sw_app_body_button_ok
                    ).show(activity.supportFragmentManager, null)
                } else {
                    // This action is passed to the print result callback and is only used if a
                    // print is sent.
                    val printHeadAction = com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction(activity, 1)
                    // isPrintable is the view model's print-in-progress flag (the binding shows the
                    // progress while it is true); the chart is the print function's pin-check print.
                    val device = vm.device.value
                    val printFunction = device?.getPrintFunction()
                    // The in-progress flag is set only when both the device and its print function
                    // exist. Otherwise nothing prints and the flag stays as it was.
                    if (device != null && printFunction != null) {
                        vm.isPrintable.value = true
                        printFunction.sendPinCheck(device, printing.PrintResultCallback(17, vm, printHeadAction))
                    }
                    val logger = org.koin.core.context.GlobalContext.get().get<app.logging2.SettingsListener>(
                        app.logging2.SettingsListener::class, null, null
                    )
                    // Analytics depend only on the device, so they are still logged when the print
                    // function is missing.
                    if (device != null) {
                        try {
                            // With map plus, the print_chart entry replaces any entry with the
                            // same key returned by deviceInfo.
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
            9 -> {
                val vm = (target as com.obvovan.mfc.ralvirex.view.remote.LinkToServiceSiteActivity).viewModel
                // Each tap moves one step through contexts. With 3 contexts, a tap at pendingCount
                // 1 gives 2 and shows contexts[2]. The next tap gives 3, which reaches the size
                // and finishes.
                val next = vm.pendingCount + 1
                vm.pendingCount = next
                if (next >= vm.contexts.size) {
                    val info = vm.device.value
                    val serial = info?.serialNumber
                    // If the serial number is null, the counter has still advanced but nothing is
                    // saved and auth does not start. Later taps keep landing in this branch.
                    if (serial != null) {
                        // The acceptance is stored under a key built from the view model's
                        // serialText and the device serial number.
                        val key = "link_to_service.accepted." + vm.serialText + "." + serial
                        org.koin.core.context.GlobalContext.get().get<com.obvovan.mfc.ralvirex.model.data.PreferenceStore>(
                            com.obvovan.mfc.ralvirex.model.data.PreferenceStore::class, null, null
                        ).putBoolean(key, true)
                        vm.startAuthFlow()
                    }
                } else if (next < vm.contexts.size) {
                    vm.buttonEnabled.value = true
                    // pendingCount already equals next here, so this shows the context for the new
                    // step.
                    vm.contextState.value = vm.contexts[vm.pendingCount]
                }
            }
            10 -> {
                val fragment = target as com.obvovan.mfc.ralvirex.view.remote.RemoteGuidancePrintFragment
                (fragment.activity as? com.obvovan.mfc.ralvirex.view.remote.RemoteGuidancePrintFragment.PrintFragmentListener)?.onSkip()
            }
            11 -> {
                val fragment = target as com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceScanFragment
                (fragment.activity as? com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceScanFragment.ScanFragmentListener)?.onLater()
            }
            13 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
                val koinCtx = org.koin.core.context.GlobalContext
                // The HTTPS address is built from the connector address of the device currently
                // selected in the registry. If no app can handle ACTION_VIEW, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(
                        "https://" + (koinCtx.get().get<com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry>(
                            com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry::class, null, null
                        )).selected.connector.address
                            + "/scan/link_scantopc.html"
                    )
                ))
            }
            15 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
                // The button cancels the firmware update under way (proceed() in another generation).
                activity.viewModel.cancelFirmwareUpdate()
            }
            18 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
                val vm = activity.viewModel
                org.koin.core.context.GlobalContext.get().get<analytics.AnalyticsTracker>(
                    analytics.AnalyticsTracker::class, null, null
                ).logEvent("connect", mapOf("location" to "Wi-Fi Setup"))
                val password = vm.password.value
                // A null password leaves the setup model's password unchanged.
                if (password != null) {
                    vm.setupModel.setPassword(password)
                }
                // The view model's current errorText value is sent as the
                // SetupDeviceActivity.TargetModelName extra.
                activity.activityLauncher.launch(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity::class.java)
                    .putExtra("SetupDeviceActivity.TargetModelName", activity.viewModel.errorText.value))
                // PASS_SUCCEEDED is reported right after the launch is requested, before
                // SetupDeviceActivity returns a result.
                activity.viewModel.handleResult(com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType.PASS_SUCCEEDED)
            }
        }
    }
}
