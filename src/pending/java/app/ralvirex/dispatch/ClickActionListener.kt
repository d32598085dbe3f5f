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

    override fun onClick(view: android.view.View?) {
        // Each index expects `target` to be exactly the type cast in its branch; a mismatch throws
        // ClassCastException. Any index other than 0 to 21 falls through to the final branch.
        when (actionIndex) {
            0 -> (target as ErrorDialogFragment<*, *>).retry()
            1 -> {
                val sheet = target as app.dialog.ActionBottomSheet
                val trackerLoc = "Connect your machine to Wi-Fi"
                val koin = org.koin.core.context.GlobalContext
                app.support.AppHelpers.trackButtonTap(
                    koin.get().get(analytics.AnalyticsTracker::class, null, null), trackerLoc
                )
                // Tracking and the route change run before the activity check below, so they are
                // recorded even if that check throws.
                koin.get().scopeRegistry.rootScope.get<app.analytics.HwSetupListener>(
                    app.analytics.HwSetupListener::class, null, null
                ).onRouteChanged(com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute.CONNECT_DEVICE_TO_WIFI)
                // Throws when the sheet is detached from its activity. A host that is not an
                // ActionListener is skipped without error.
                val callback = sheet.activity
                    ?: throw IllegalStateException("Activity cannot be null")
                (callback as? app.dialog.ActionBottomSheet.ActionListener)?.onLinkClicked()
            }
            2 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                // The keyboard is hidden before submitting. With no focused view the token is null
                // and nothing is hidden.
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                activity.viewModel.submit()
            }
            3 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
                val data = activity.binding
                // The current page is logged before the screen closes.
                com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity.logSkipResult(data.pageIndicator.pageIndex)
                activity.finish()
            }
            4 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.copy.CopyActivity
                activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity::class.java)
                    .putExtra(com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false))
            }
            5 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
                activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity::class.java))
            }
            6 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
                val vm = activity.viewModel
                // When the head already reports OK, only the message is shown and no chart is
                // printed.
                if (vm.isHeadOk.value == true) {
                    app.dialog.MessageDialogFragment(
                        titleRes = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_title,
                        contentRes = com.obvovan.mfc.ralvirex.R.string.popup_ph_checking_message,
                        okLabelRes = com.obvovan.mfc.ralvirex.R.string.sw_app_body_button_ok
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
                            logger.record(
                                app.analytics.DeviceAnalytics.deviceProperties(logger, device, false) +
                                    mapOf("maintenance.execute.print_chart" to "1")
                            )
                            logger.flush()
                        } catch (e: Exception) {
                            // Analytics failures are ignored.
                        }
                    }
                }
            }
            7 -> ((target as com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity).openDocumentPicker(
                    com.obvovan.mfc.ralvirex.viewmodel.print.PrintDocumentTypes.supportedTypes,
                multiple = true
                ))
            8 -> {
                val vm = (target as com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity).viewModel
                val liveData = vm.pageItems
                // Without a page list the click does nothing.
                val items = liveData.value ?: return
                for (item in items) {
                    item.selected = true
                }
                // The items were changed in place, so the same list is assigned again to notify
                // observers; LiveData's setValue dispatches even when the value is unchanged.
                liveData.value = items
            }
            9 -> {
                val vm = (target as com.obvovan.mfc.ralvirex.view.remote.LinkToServiceSiteActivity).viewModel
                // The count is advanced before the comparison. With 3 contexts, a count of 0
                // becomes 1 and shows contexts[1]. A count of 2 becomes 3 and records the
                // acceptance.
                val next = vm.pendingCount + 1
                vm.pendingCount = next
                if (next >= vm.contexts.size) {
                    val info = vm.device.value
                    val serial = info?.serialNumber
                    // Without a serial number nothing is stored and the auth flow does not start,
                    // although the count has already advanced.
                    if (serial != null) {
                        // The key combines `serialText` and the device serial, e.g.
                        // "link_to_service.accepted." + serialText + "." + serial.
                        val key = "link_to_service.accepted." + vm.serialText + "." + serial
                        org.koin.core.context.GlobalContext.get().get<com.obvovan.mfc.ralvirex.model.data.PreferenceStore>(
                            com.obvovan.mfc.ralvirex.model.data.PreferenceStore::class, null, null
                        ).putBoolean(key, true)
                        vm.startAuthFlow()
                    }
                } else if (next < vm.contexts.size) {
                    vm.buttonEnabled.value = true
                    // `pendingCount` now equals `next`, so this is the context just reached.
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
            12 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
                activity.viewModel.proceed()
            }
            13 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.RemoteSettingActivity
                val koinCtx = org.koin.core.context.GlobalContext
                activity.startActivity(android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(
                        "https://" + (koinCtx.get().get<com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry>(
                            com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry::class, null, null
                        )).selected.connector.address()
                            + "/scan/link_scantopc.html"
                    )
                ))
            }
            14 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
                // The prompt is hidden whichever branch follows.
                activity.viewModel.isPromptVisible.value = false
                val vm = activity.viewModel
                if (vm.serviceManager.canActivate()) {
                    val info = com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo(
                        com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase.BPLUS,
                        com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus.ACTIVATE
                    )
                    vm.moveToNextFlow2(info)
                } else {
                    // Without activation the service is reset, the main screen opens, and this
                    // screen finishes with RESULT_OK.
                    vm.resetService()
                    activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.home.MainActivity::class.java))
                    activity.setResult(android.app.Activity.RESULT_OK)
                    activity.finish()
                }
            }
            15 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
                activity.viewModel.proceed()
            }
            16 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
                // A missing setup info, model or URL returns before anything is opened or logged.
                val modelOrNull = activity.viewModel.setupApInfo.value?.model ?: return
                val faqUrl = modelOrNull.url ?: return
                activity.startActivity(android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(com.obvovan.mfc.ralvirex.model.network.WebPageUrls.supportUrl(faqUrl))
                ))
                val koinCtx = org.koin.core.context.GlobalContext
                app.analytics.DeviceAnalytics.logFaqOpen(
                    koinCtx.get().get(
                        app.logging2.SettingsListener::class, null, null),
                    "device_setup_c7fw"
                )
                val trackerLoc = "SUPPORT（CONNECTED TO \"SETUP Wi-Fi\"）"
                app.support.AppHelpers.trackButtonTap(
                    koinCtx.get().scopeRegistry.rootScope.get(
                        analytics.AnalyticsTracker::class, null, null), trackerLoc
                )
            }
            17 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.InputApActivity
                val methods = activity.viewModel.authMethods
                // `indexOf` gives -1 when the selected method is null or not in the list.
                val checked = methods.indexOf(activity.viewModel.selectedAuthMethod.value)
                val dialog = app.dialog.SelectorDialogFragment(
                    checked = checked,
                    title = activity.getString(com.obvovan.mfc.ralvirex.R.string.security_dialog_auth_title),
                    items = methods.map { method ->
                        app.dialog.SelectorDialogFragment.SelectItem(
                            com.obvovan.mfc.ralvirex.view.setup.InputApActivity.SecurityLabels.authLabel(activity, method),
                            null,
                            enabled = true
                        )
                    }
                )
                dialog.show(activity.supportFragmentManager, activity.selectAuthTag)
            }
            18 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.InputPasswordActivity
                val vm = activity.viewModel
                androidx.core.view.d_2.t(
                    org.koin.core.context.GlobalContext.get().get(
                        analytics.AnalyticsTracker::class, null, null),
                    "<this>",
                    "location",
                    "Wi-Fi Setup",
                    "connect"
                )
                // A null password leaves the setup model's password unchanged, and the setup
                // screen is still launched.
                val password = vm.password.value
                if (password != null) {
                    vm.setupModel.setPassword(password)
                }
                activity.activityLauncher.launch(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.setup.SetupDeviceActivity::class.java)
                    .putExtra("SetupDeviceActivity.TargetModelName", activity.viewModel.errorText.value))
                // The result is recorded as soon as the setup screen is launched, without waiting
                // for what it returns.
                activity.viewModel.handleResult(com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType.PASS_SUCCEEDED)
            }
            19 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
                val vm = activity.viewModel
                vm.controller.close(null)
            }
            20 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
                val vm = activity.viewModel
                // This is logged even when there is no setup info and the click returns.
                vm.tracker.log("SetupResultViewModel::checkDevice", null)
                val info = vm.setupInfo ?: return
                vm.deviceRepository.findDevice(info.signature, com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter.ANY, 40)
            }
            21 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
                // Without a device model URL nothing is opened or logged.
                val url = activity.viewModel.deviceModel.value?.url ?: return
                activity.startActivity(android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(com.obvovan.mfc.ralvirex.model.network.WebPageUrls.supportUrl(url))
                ))
                val koinCtx = org.koin.core.context.GlobalContext
                app.analytics.DeviceAnalytics.logFaqOpen(
                    koinCtx.get().get(
                        app.logging2.SettingsListener::class, null, null),
                    "device_setup_c7fw"
                )
                app.support.AppHelpers.trackButtonTap(
                    koinCtx.get().scopeRegistry.rootScope.get(
                        analytics.AnalyticsTracker::class, null, null),
                    "SUPPORT（Start Wi-Fi Setup）"
                )
            }
            else -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
                val vm = activity.viewModel
                // The begin-sequence event and the registration step are logged before the
                // force-update check runs.
                app.analytics.ServiceAnalytics.logBeginSequence(
                    org.koin.core.context.GlobalContext.get().get(
                        app.logging2.SettingsListener::class, null, null), vm.getElapsedSeconds())
                activity.viewModel.logSetupStep(com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep.START_REGISTRATION, com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType.PASS)
                activity.viewModel.verifyForceUpdate(com.obvovan.mfc.ralvirex.util.VersionUtil.ServiceType.CHARGE_SERVICE, service.ServiceCallback(activity, 2))
            }
        }
    }
}
