// Branches of the R8-merged CallbackDispatcher that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into CallbackDispatcher
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are CallbackDispatcher's own, kept whole.
package app.di

import app.analytics.RemoteInitLog
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message2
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
import app.util.ResourceUtils2
import okio.ForwardingFileSystem
import okio.Path
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

// waiting branches of the `when` in CallbackDispatcher.invoke
private fun waitingCallbackDispatcherWhen1() {
        when (caseId) {
            // The checks run in order. The error dialog shows only when nearby access is not
            // required. When nearby access is required but not ready, permission is checked before
            // copying.
            10 -> {
                val activity = target as CopyActivity
                val viewModel = activity.viewModel

                if (viewModel.isErrorState.value == true
                    && viewModel.isNearbyRequired.value != true
                ) {
                    activity.showErrorDialog()
                } else if (viewModel.isNearbyRequired.value == true
                    && viewModel.isNearbyReady.value != true
                ) {
                    if (PermissionUtil.hasNearbyDevicesPermission(activity)) {
                        viewModel.startCopy()
                    } else {
                        // If the permission can't be requested at runtime, the user is sent to the
                        // permission dialog instead.
                        if (PermissionUtil.canRequestNearbyDevicesPermission()) {
                            PermissionUtil.requestNearbyDevicesPermissions(
                                activity,
                                activity.permissionRequestCode
                            )
                        } else {
                            activity.showPermissionDialog()
                        }
                    }
                } else {
                    viewModel.startCopy()
                }
                Unit
            }

            15 -> {
                val activity = target as NfcPrintPreviewActivity
                if (activity.viewModel.hasSlfError()) {
                    activity.showSlfError()
                } else {
                    activity.viewModel.startPrint()
                }
                Unit
            }

            23 -> {
                val viewModel = target as PrideLiaServiceViewModel
                val startUpdateChargeServiceStatus = p1 as Boolean
                val logger = viewModel.logger
                val preferenceStore = viewModel.userPreferences
                ResourceUtils2.logWarning(
                    "PrideLiaServiceViewModel::loaded()_startUpdateChargeServiceStatus=",
                    startUpdateChargeServiceStatus,
                    logger,
                    null
                )
                // A true status means setup is no longer in progress.
                viewModel.isSetupInProgress = !startUpdateChargeServiceStatus
                when {
                    viewModel.chargeService.isEnabled() -> {
                        viewModel.loadUrls()
                    }
                    else -> {
                        val device = viewModel.deviceStore.getSelected()
                        // The limit is read before this showing is recorded, so the current
                        // showing does not count toward its own check.
                        val showCount = preferenceStore.isCountLimited(
                            device,
                            CountType.CHARGE_SERVICE_SHOW
                        )

                        // Only entries from HOME add to the show count.
                        if (viewModel.entryFrom == EntryFrom.HOME) {
                            preferenceStore.recordCount(
                                device,
                                CountType.CHARGE_SERVICE_SHOW
                            )
                        }

                        when {
                            // The portal path needs both the show limit flag and a true status;
                            // every other combination loads URLs.
                            showCount
                                    && startUpdateChargeServiceStatus -> {
                                // The key is per device, built from the serial number of the
                                // currently selected device.
                                val key =
                                    "charge_service.open_portal_after_setting." +
                                            GlobalContext.get().get<DeviceRegistry>().getSelected().serialNumber
                                // Only a stored false skips the portal. A missing key (null
                                // default) or true opens it.
                                val skipOpenPortal =
                                    GlobalContext.get().get<PreferenceStore>().getBoolean(key, null) == false
                                // Removing the key makes the setting one-shot, so the next load
                                // falls back to opening the portal.
                                GlobalContext.get()
                                    .get<PreferenceStore>()
                                    .remove(key)

                                if (!skipOpenPortal) {
                                    logger.debug(
                                        "PrideLiaServiceViewModel::loaded()_needOpenPortal",
                                        null
                                    )
                                    viewModel.openPortal(
                                        VersionUtil.ServiceType.CHARGE_MY_PAGE,
                                        GeneratePortalUrlAction(viewModel)
                                    )
                                } else {
                                    logger.debug(
                                        "PrideLiaServiceViewModel::loaded()_finish",
                                        null
                                    )
                                    viewModel.isReady.postValue(true)
                                }
                            }
                            else -> {
                                logger.debug(
                                    "PrideLiaServiceViewModel::loaded()_loadUrls",
                                    null
                                )
                                viewModel.loadUrls()
                            }
                        }
                    }
                }
                Unit
            }

            26 -> {
                val viewModel = target as ConnectSetupApViewModel
                viewModel.refreshState()
                Unit
            }

        }
}
