// Branches of the R8-merged DispatchClickListener that no code in this tree selects (no DispatchClickListener(target, N) is
// built with these N): moved out of DispatchClickListener unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.ralvirex.dispatch

import app.analytics.HwSetupListener
import analytics.deviceParameters
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import app.di.CallbackDispatcher
import com.obvovan.mfc.ralvirex.extension.findDeviceBySerial
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackSendFailException
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppLogActivity
import com.obvovan.mfc.ralvirex.view.info.InfoAppVersionActivity
import com.obvovan.mfc.ralvirex.view.info.InfoChinaChildActivity
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity
import com.obvovan.mfc.ralvirex.view.notification.FullScreenMessageActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.view.remote.chargeservice.PrideLiaServiceActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanMenuItemClickListener
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintDocumentTypes
import app.dialog.ActionBottomSheet
import errors.toErrorMessage
import eventlog.EventLogger
import org.koin.core.context.GlobalContext
import support.migrationStatus
import support.trackScreen
import analytics.AnalyticsTracker

/**
 * Casts target to the type its action expects. An action outside 0, 1 and 9 to 12 falls to the
 * PrideLiaServiceActivity close, so a target of the wrong type throws ClassCastException.
 */
private fun unusedDispatchClickListenerBranches(target: Any, action: Int) {
    when (action) {
            // Action 0 empties the factory's edit text and then refreshes its state; with no edit
            // text, nothing runs, including the refresh.
            0 -> {
                val factory = target as ErrorTitleFactory
                val editText = factory.editText
                if (editText != null) {
                    editText.text?.clear()
                    factory.refreshState()
                }
            }
            // Action 1 switches the field between masked and plain text.
            1 -> {
                val toggle = target as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // Keep the cursor where it was after switching the transformation.
                    val selectionEnd = editText.selectionEnd
                    // A masked field gets no transformation, which shows plain text; any other
                    // state, including a custom transformation, gets the shared password mask.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A field with no selection reports -1, and a negative index passed to
                    // setSelection throws, so only a real position is restored.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // The refresh runs after the switch, so the toggle reflects the new masking.
                    toggle.refreshState()
                }
            }
            // Action 9 starts file selection for the FILE document type with the flag set to
            // false.
            9 -> (target as NfcFileSelectActivity).startFileSelection(PrintDocumentTypes.FILE, false)
            10 -> {
                val activity = target as FullScreenMessageActivity
                // Confirms the message by its id. When no message is loaded, an empty id is used
                // and the logging below is skipped.
                activity.confirmMessage(activity.viewModel.message.d()?.id ?: "")
                val model = activity.viewModel
                val notifyFrom = model.notifyFrom
                val message = model.message.d()
                if (message != null) {
                    // A null source counts as UNKNOWN, so only a message that came from AUTO is
                    // acknowledged through the Koin-provided NotificationController.
                    if ((notifyFrom.d() ?: NotifyFrom.UNKNOWN) == NotifyFrom.AUTO) {
                        GlobalContext.get().get<NotificationController>().acknowledge(message)
                    }
                    // The range is logged as start and end joined by a dash, so a range of 9 and
                    // 17 becomes "9-17".
                    val (start, end) = model.timeRange()
                    val logger = GlobalContext.get().get<EventLogger>()
                    val from = notifyFrom.d() ?: NotifyFrom.UNKNOWN
                    // Reports the tracking name when the message has one, and the message id
                    // otherwise.
                    val openValue = message.trackingName ?: message.id
                    // Any Exception from the device lookup, parameter building or sending drops
                    // this event without stopping the screen from closing.
                    try {
                        val device = GlobalContext.get().get<DeviceRegistry>().findDeviceBySerial(message.serialNumber)
                        // Device parameters are added only when a device with the message's serial
                        // number is found; otherwise the map is empty.
                        val deviceParameters = if (device != null) logger.deviceParameters(device, false) else emptyMap()
                        val notificationParameters = mapOf(
                            "notification.open" to openValue,
                            "notification.from" to from.value,
                            "notification.time" to "$start-$end",
                            "notification.migration" to migrationStatus(),
                        )
                        // Copying into a LinkedHashMap puts device entries first. putAll then adds
                        // the notification entries, whose values replace any device entry with the
                        // same key.
                        val parameters = LinkedHashMap<String, Any?>(deviceParameters)
                        parameters.putAll(notificationParameters)
                        logger.addParameters(parameters)
                        logger.send()
                    } catch (e: Exception) {
                        // Logging failures are ignored.
                    }
                }
                // Runs in every case, whether or not a message was present or logging failed.
                activity.finish()
            }
            11 -> {
                // Deselect every page range and publish the list again.
                val pageRanges = (target as PrintPageRangeActivity).viewModel.pageRanges
                val items = pageRanges.d()
                if (items != null) {
                    // Clears the flag on each item in place; with no list present, nothing is
                    // cleared or published.
                    for (item in items) {
                        item.selected = false
                    }
                    pageRanges.k(items)
                }
            }
            // Action 12 opens a popup menu anchored on the menu button. COPY scans get the first
            // resource. Otherwise, when plugin mode is not true (null included) and the scan type
            // is neither PLUGIN nor PLUGIN_LABEL_COPY, the second resource is used, and in every
            // other case the third. For example, a PLUGIN scan gets the third, and a null scan
            // type with null plugin mode gets the second.
            12 -> {
                val activity = target as ScanActivity
                val menu = PopupMenu(activity, activity.binding.menuButton)
                menu.inflate(
                    if (activity.viewModel.scanType.d() == ScanType.COPY) 2131558402
                    else if (activity.viewModel.pluginMode.d() != true
                        && activity.viewModel.scanType.d() != ScanType.PLUGIN
                        && activity.viewModel.scanType.d() != ScanType.PLUGIN_LABEL_COPY) 2131558419
                    else 2131558420
                )
                // Item clicks are handled by a ScanMenuItemClickListener that holds the activity.
                menu.setOnMenuItemClickListener(ScanMenuItemClickListener(activity))
                menu.show()
            }
            else -> (target as PrideLiaServiceActivity).onClose()
    }
}
