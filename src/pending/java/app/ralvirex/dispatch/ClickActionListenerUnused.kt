// Branches of the R8-merged ClickActionListener that no code in this tree selects (no ClickActionListener(target, N) is
// built with these N): moved out of ClickActionListener unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.ralvirex.dispatch

import com.obvovan.mfc.ralvirex.extension.getPrintFunction

/**
 * Runs one click action for a single screen, chosen by the action number. Each branch casts the
 * target to that screen's type and then starts another activity, changes view-model state or shows
 * a dialog. The support-link branches also record analytics through objects looked up in the Koin
 * global context. A target of the wrong type for its action number throws a ClassCastException.
 */
private fun unusedClickActionListenerBranches(target: Any, action: Int) {
    when (action) {
            0 -> (target as ErrorDialogFragment<*, *>).retry()
            4 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.copy.CopyActivity
                // The device settings screen opens with DEVICE_MODIFY_EXTRA set to false.
                activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity::class.java)
                    .putExtra(com.obvovan.mfc.ralvirex.view.device.DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, false))
            }
            // The document picker is limited to the supported print types and allows picking more
            // than one file.
            7 -> ((target as com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity).openDocumentPicker(
                    com.obvovan.mfc.ralvirex.viewmodel.print.PrintDocumentTypes.supportedTypes,
                multiple = true
                ))
            8 -> {
                val vm = (target as com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity).viewModel
                val liveData = vm.pageItems
                // With no page list there is nothing to select, so the branch returns. Otherwise
                // every item is marked selected, and the same list is set back into the LiveData
                // so its observers are notified of the change.
                val items = liveData.value ?: return
                for (item in items) {
                    item.selected = true
                }
                liveData.value = items
            }
            12 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.RemoteNotificationActivity
                activity.viewModel.proceed()
            }
            14 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
                // The prompt is hidden first, on both paths below.
                activity.viewModel.isPromptVisible.value = false
                val vm = activity.viewModel
                // If the service can be activated, the flow moves on with a BPLUS/ACTIVATE step.
                // Otherwise the service is reset, MainActivity is opened, RESULT_OK is set and
                // this screen finishes.
                if (vm.serviceManager.canActivate()) {
                    val info = com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo(
                        com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase.BPLUS,
                        com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus.ACTIVATE
                    )
                    vm.moveToNextFlow2(info)
                } else {
                    vm.resetService()
                    activity.startActivity(android.content.Intent(activity, com.obvovan.mfc.ralvirex.view.home.MainActivity::class.java))
                    activity.setResult(android.app.Activity.RESULT_OK)
                    activity.finish()
                }
            }
            16 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity
                // No page opens and nothing is logged when the setup AP model or its URL is null.
                val modelOrNull = activity.viewModel.setupApInfo.value?.model ?: return
                val faqUrl = modelOrNull.url ?: return
                activity.startActivity(android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(com.obvovan.mfc.ralvirex.model.network.WebPageUrls.supportUrl(faqUrl))
                ))
                // The Koin global context provides both the SettingsListener for the FAQ log and,
                // from its root scope, the AnalyticsTracker for the tap event.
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
                // indexOf returns -1 when the selected method is not in the list, and that -1 is
                // passed as the checked position.
                val checked = methods.indexOf(activity.viewModel.selectedAuthMethod.value)
                val dialog = app.dialog.SelectorDialogFragment(
                    checked = checked,
                    title = activity.getString(com.obvovan.mfc.ralvirex.R.string.security_dialog_auth_title),
                    items = methods.map { method ->
                        app.dialog.SelectorDialogFragment.SelectItem(
                            com.obvovan.mfc.ralvirex.view.setup.InputApActivity.SecurityLabels.authLabel(activity, method),
                            null,
                            enable = true
                        )
                    }
                )
                // The selector dialog is shown under selectAuthTag.
                dialog.show(activity.supportFragmentManager, activity.selectAuthTag)
            }
            19 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity
                val vm = activity.viewModel
                vm.controller.close(null)
            }
            20 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.SetupResultActivity
                val vm = activity.viewModel
                vm.tracker.log("SetupResultViewModel::checkDevice", null)
                // The check is logged before setupInfo is read, so it is logged even when a null
                // setupInfo makes the branch return.
                val info = vm.setupInfo ?: return
                vm.deviceRepository.findDevice(info.signature, com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter.ANY, 40)
            }
            21 -> {
                val activity = target as com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity
                // This follows the same steps as the setup-AP support link, but reads the URL from
                // deviceModel and uses its own tap label.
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
                // The elapsed seconds are logged and the START_REGISTRATION step is recorded as
                // PASS. Only then does the force-update check run for the charge service, with a
                // ServiceCallback made from this activity.
                app.analytics.ServiceAnalytics.logBeginSequence(
                    org.koin.core.context.GlobalContext.get().get(
                        app.logging2.SettingsListener::class, null, null), vm.getElapsedSeconds())
                activity.viewModel.logSetupStep(com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep.START_REGISTRATION, com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType.PASS)
                activity.viewModel.verifyForceUpdate(com.obvovan.mfc.ralvirex.util.VersionUtil.ServiceType.CHARGE_SERVICE, service.ServiceCallback(activity, 2))
            }
    }
}
