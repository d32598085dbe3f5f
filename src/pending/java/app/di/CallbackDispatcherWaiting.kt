// Branches of the R8-merged CallbackDispatcher that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into CallbackDispatcher
// as their classes land. The imports are CallbackDispatcher's own, kept whole.
package app.di

import app.analytics.RemoteInitLog
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.SimpleMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.obvovan.mfc.ralvirex.App
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater.CheckUpdatableResult
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.PermissionUtil
import com.obvovan.mfc.ralvirex.util.VersionUtil
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.ConfirmPasswordActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceOptInActivity
import com.obvovan.mfc.ralvirex.view.device.DeviceSettingActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareAutoUpdateActivity
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateRetryHandler
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.GeneratePortalUrlAction
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import app.dialog.MessageDialogFragment
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.text.h_2
import app.logging2.SettingsListener
import app.util.ResourceUtils
import okio.ForwardingFileSystem
import okio.Path
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

// waiting branches of the `when` in CallbackDispatcher.invoke
private fun waitingCallbackDispatcherWhen1(target: Any?, caseId: Int) {
        // Only ids 10, 15 and 26 act, and any other caseId does nothing. Each branch's Unit is
        // discarded because the function returns nothing. Every branch casts target with as, which
        // throws if target is null or of another class, so the id must match the object passed in.
        when (caseId) {
            // The checks run in order. The error dialog shows only when nearby access is not
            // required. When nearby access is required but not ready, permission is checked before
            // copying.
            10 -> {
                // The view model is read once here, so all three flag checks below consult the
                // same instance.
                val activity = target as CopyActivity
                val viewModel = activity.viewModel

                // Each flag is compared with true, so a null value counts as false. With
                // isErrorState null, the dialog is skipped and the next check runs.
                if (viewModel.isErrorState.value == true
                    && viewModel.isNearbyRequired.value != true
                ) {
                    // The error dialog replaces the copy: nothing is started and the nearby
                    // permission is never looked at.
                    activity.showErrorDialog()
                } else if (viewModel.isNearbyRequired.value == true
                    && viewModel.isNearbyReady.value != true
                ) {
                    // With the permission already granted, copying starts at once even though
                    // nearby access was reported not ready.
                    if (PermissionUtil.hasNearbyDevicesPermission(activity)) {
                        viewModel.startCopy()
                    } else {
                        // If the permission can't be requested at runtime, the user is sent to the
                        // permission dialog instead.
                        if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                            // Copying does not start in this branch. The request is tagged with
                            // the activity's permissionRequestCode, and nothing here waits for its
                            // answer.
                            PermissionUtil.requestNearbyDevicesPermissions(
                                activity,
                                activity.permissionRequestCode
                            )
                        } else {
                            // This path also starts no copy.
                            activity.showPermissionDialog()
                        }
                    }
                } else {
                    // Reached when neither check matched, including an error state while nearby
                    // access is required and ready. For example, errorState true, nearbyRequired
                    // true and nearbyReady true skip the dialog and start the copy.
                    viewModel.startCopy()
                }
                Unit
            }

            15 -> {
                val activity = target as NfcPrintPreviewActivity
                // An SLF error blocks printing: the error is shown and startPrint is not called.
                // Otherwise printing starts with no further checks.
                if (activity.viewModel.hasSlfError()) {
                    activity.showSlfError()
                } else {
                    activity.viewModel.startPrint()
                }
                Unit
            }

            26 -> {
                val viewModel = target as ConnectSetupApViewModel
                // Nothing is read or returned here; the branch only asks the view model to
                // refresh.
                viewModel.refreshState()
                Unit
            }

        }
}
