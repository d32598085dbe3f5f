// Branches of the R8-merged DispatchingFunction that no code in this tree selects (no DispatchingFunction(target, N) is
// built with these N): moved out of DispatchingFunction unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.callbacks



/**
 * Picks a branch by [action] and casts [captured] and [p1] to the types that branch needs, so a
 * value of any other type throws ClassCastException. Only branches 0, 1, 2, 8, 12 and 16 return a
 * value of their own; every other branch ends at the final return of Unit. An action with no case
 * of its own (3, 4, 9, 13, 17, anything above 22 or below 0) falls into the else branch.
 */
private fun unusedDispatchingFunctionBranches(captured: Any, action: Int, p1: Any?): Any? {
    when (action) {
            0 -> return org.koin.android.ext.koin.KoinExtKt.c((captured as android.content.Context), (p1 as org.koin.core.module.Module))
            // Runs the captured no-argument function and hands its result back to the caller in
            // place of Unit.
            1 -> return (captured as kotlin.jvm.functions.Function0<*>).invoke()
            // True only while the weak reference still holds an object equal to the captured
            // observer; a cleared reference yields null, and null never equals the non-null
            // captured value, so the result is false.
            2 -> return ((p1 as java.lang.ref.WeakReference<*>).get() == (captured as app.ui.observe.Observer<*>))
            5 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity)
                val url = (p1 as kotlin.String)
                // An empty URL loads nothing. Any exception from loadUrl is printed and swallowed,
                // so the screen stays as it was and no error reaches the caller.
                if (url.isNotEmpty()) {
                    try {
                        activity.binding.contentView.loadUrl(url)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            6 -> {
                // The flag is a Ref so that a result written inside this callback can be read by
                // the code that built it.
                val finished = (captured as kotlin.jvm.internal.Ref.BooleanRef)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                // Only a CodeMessage changes the flag: code 1 sets it true and any other code sets
                // it false. Any other message type leaves it unchanged.
                if (message is com.galbeza.bloomsdk.capability.CodeMessage) {
                    finished.element = message.code == 1
                }
            }
            7 -> {
                val self = (captured as com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                // Only these two message ids are handled; a message with any other id changes
                // neither the result holder nor rootStatus.
                if (message.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0") {
                    // complete and result are set separately. complete is true only for a
                    // CodeMessage with code 1. result comes from the message type: a SimpleMessage
                    // gives SUCCESS, a RequestFailure with reason TIME_OUT or NO_SUCH gives the
                    // result of the same name, and anything else gives UNKNOWN_ERROR.
                    self.resultHolder.complete =
                        (message is com.galbeza.bloomsdk.capability.CodeMessage) && message.code == 1
                    self.resultHolder.result =
                        (if (message is com.galbeza.bloomsdk.capability.SimpleMessage) com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult.SUCCESS
                        else if (message is com.galbeza.bloomsdk.capability.RequestFailure && message.reason == com.galbeza.bloomsdk.capability.Reason.TIME_OUT) com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult.TIME_OUT
                        else if (message is com.galbeza.bloomsdk.capability.RequestFailure && message.reason == com.galbeza.bloomsdk.capability.Reason.NO_SUCH) com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult.NO_SUCH
                        else com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult.UNKNOWN_ERROR)
                } else if (message.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.90.0") {
                    // For a CodeMessage, RootStatus.fromCode turns its code into the status.
                    // Failures with reason TIME_OUT or NO_SUCH map as in the branch above, and any
                    // other message gives UNKNOWN_ERROR.
                    self.rootStatus =
                        (if (message is com.galbeza.bloomsdk.capability.CodeMessage) com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus.fromCode(
                            message.code
                        )
                        else if (message is com.galbeza.bloomsdk.capability.RequestFailure && message.reason == com.galbeza.bloomsdk.capability.Reason.TIME_OUT) com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus.TIME_OUT
                        else if (message is com.galbeza.bloomsdk.capability.RequestFailure && message.reason == com.galbeza.bloomsdk.capability.Reason.NO_SUCH) com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus.NO_SUCH
                        else com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.RootStatus.UNKNOWN_ERROR)
                }
            }
            // The same weak-reference test as action 2, this time against the captured searcher.
            8 -> return ((p1 as java.lang.ref.WeakReference<*>).get() == (captured as com.galbeza.bloomsdk.p2p.WifiP2pSearcher))
            10 -> {
                val result = (captured as kotlin.jvm.internal.Ref.ObjectRef<com.galbeza.bloomsdk.remote.PanelType?>)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                if (message is com.galbeza.bloomsdk.capability.CodeMessage) {
                    // Codes 0 to 6 map to panel types in the listed order; for example, code 3
                    // gives LINE. Code 0 and any code outside 0..6 both give UNKNOWN.
                    result.element = when (message.code) {
                        0 -> com.galbeza.bloomsdk.remote.PanelType.UNKNOWN
                        1 -> com.galbeza.bloomsdk.remote.PanelType.TP
                        2 -> com.galbeza.bloomsdk.remote.PanelType.CUR
                        3 -> com.galbeza.bloomsdk.remote.PanelType.LINE
                        4 -> com.galbeza.bloomsdk.remote.PanelType.OLD_LED
                        5 -> com.galbeza.bloomsdk.remote.PanelType.LED
                        6 -> com.galbeza.bloomsdk.remote.PanelType.LED_ESL
                        else -> com.galbeza.bloomsdk.remote.PanelType.UNKNOWN
                    }
                }
                // This check runs after the code mapping. A RequestFailure with any reason other
                // than NO_SUCH marks the panel as CONNECT_FAIL. A NO_SUCH failure, like any
                // message that is neither type, leaves the ref as it was.
                if ((message is com.galbeza.bloomsdk.capability.RequestFailure) && (message.reason != com.galbeza.bloomsdk.capability.Reason.NO_SUCH)) {
                    result.element = com.galbeza.bloomsdk.remote.PanelType.CONNECT_FAIL
                }
            }
            11 -> {
                val self = (captured as com.galbeza.bloomsdk.status.StatusFunction)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                // Each of the five ids updates one field, and only when the message has the type
                // that id's branch expects (DataMessage or CodeMessage). An unknown id, or a
                // message of the other type, is ignored.
                when (message.id) {
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.1.0" -> if (message is com.galbeza.bloomsdk.capability.DataMessage) {
                        // The status is rebuilt from the message's raw data on each matching
                        // message, replacing the previous one.
                        self.statusData.value =
                            com.galbeza.bloomsdk.status.StatusFunction.buildStatus(
                                self,
                                message.data
                            )
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.2.0" -> if (message is com.galbeza.bloomsdk.capability.CodeMessage) {
                        self.schedule.selfFirmUpdateFunction =
                            com.galbeza.bloomsdk.status.SelfFirmUpdateFunction.Companion.fromCode(message.code)
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.3.0" -> if (message is com.galbeza.bloomsdk.capability.DataMessage) {
                        // The week here, and the from and to times in the next two ids, are stored
                        // exactly as the message's data, with no parsing.
                        self.schedule.updateWeek = message.data
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.4.0" -> if (message is com.galbeza.bloomsdk.capability.DataMessage) {
                        self.schedule.updateTimeFrom = message.data
                    }
                    "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.5.0" -> if (message is com.galbeza.bloomsdk.capability.DataMessage) {
                        self.schedule.updateTimeTo = message.data
                    }
                }
            }
            // Two image infos match when their paths are equal as strings; no other field is
            // compared.
            12 -> return ((p1 as com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo).path == (captured as com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo).path)
            14 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.copy.CopyActivity)
                val button = (p1 as com.obvovan.mint.ProgressButton)
                activity.viewModel.task.abort()
            }
            15 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity)
                val button = (p1 as com.obvovan.mint.ProgressButton)
                activity.viewModel.cancel()
            }
            16 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity)
                val checked = (p1 as kotlin.Boolean)
                // Outside the extended-Europe region, the switch value is applied at once. Inside
                // it, the value is applied at once only while no notification value is stored
                // (null or empty). Otherwise, turning on shows the hint dialog and turning off
                // shows the warning dialog, and updateEnabled is not called here.
                if (com.obvovan.mfc.ralvirex.util.RegionUtil.isCurrentUserExtendedEurope()) {
                    val token = activity.viewModel.loadNotificationValue()
                    if (token.isNullOrEmpty()) {
                        activity.viewModel.updateEnabled(checked)
                    } else {
                        if (checked) {
                            // The value is read again for the hint dialog, and a null read is
                            // passed as an empty string.
                            val hintChecked = activity.viewModel.loadNotificationValue()
                            activity.showTurnOnHintDialog(
                                "notification", hintChecked ?: ""
                            )
                        } else {
                            activity.showTurnOffWarningDialog("notification")
                        }
                    }
                } else {
                    activity.viewModel.updateEnabled(checked)
                }
                // Every path through this branch returns false.
                return false
            }
            18 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.remote.RemoteScanSettingActivity)
                val error = (p1 as kotlin.Throwable?)
                // A non-null error is shown and the screen stays open. Null is taken as success:
                // RESULT_OK is set for the caller and the screen closes.
                if (error != null) {
                    activity.showError(error)
                } else {
                    activity.setResult(android.app.Activity.RESULT_OK)
                    activity.finish()
                }
            }
            19 -> {
                val viewModel = (captured as com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel)
                val skipFirmwareUpdateNotice = (p1 as kotlin.Boolean?)
                viewModel.updateLoadingState()
            }
            20 -> {
                val viewModel = (captured as com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel)
                val type = (p1 as com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger?)
                viewModel.applyConfig()
            }
            21 -> {
                val viewModel = (captured as com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel)
                val scans = (p1 as kotlin.collections.List<*>?)
                viewModel.updateHasSelected()
                viewModel.updateShowHint()
            }
            22 -> {
                val viewModel = (captured as com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel)
                @Suppress("UNUSED_VARIABLE") val it = (p1 as kotlin.String?)
                // When findCurrentResult returns null, images keeps its current value. Otherwise
                // images gets a new list made by toList, so later changes to the result's own
                // collection do not reach it.
                viewModel.findCurrentResult()?.let { value ->
                    viewModel.images.value = value.images.toList()
                }
            }
            else -> {
                val viewModel = (captured as com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel)
                @Suppress("UNUSED_VARIABLE") val it = (p1 as com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork?)
                // connect runs only when canConnect is exactly false; a value of true, or null
                // because nothing has been set yet, skips it.
                if (viewModel.canConnect.value == false) {
                    viewModel.connect()
                }
            }
    }
    return Unit
}
