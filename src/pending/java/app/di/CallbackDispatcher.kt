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

/**
 * Shared callback bodies; [caseId] selects which one runs for [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Always selects case 1; compute is not stored, so only the owner is kept as target.
     */
    constructor(owner: kotlinx.coroutines.sync.a_2, compute: kotlinx.coroutines.sync.a_2.a_3) : this(
        target = owner,
        caseId = 1
    )

    /**
     * Side-effect cases return Unit; cases 5 and 9 return a Boolean match, and the last case
     * returns a String.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("FunctionName")
        return when (caseId) {
            // Logger, context and file properties are set on the Koin application before the
            // modules are loaded.
            0 -> {
                val app = target as App
                (p1 as KoinApplication).apply {
                    androidLogger()
                    androidContext(app)
                    androidFileProperties()
                    modules(
                        listOf(
                            module(false, ServiceModule),
                            ViewModelModule,
                            module(false, AppModule(app)),
                        )
                    )
                }
                Unit
            }

            // Calls the owner with a null argument and discards its result.
            1 -> {
                (target as kotlinx.coroutines.sync.a_2).a(null)
                Unit
            }

            2 -> {
                val activity = target as InfoFeedbackActivity
                // Posting defers finish() until the current handler message has returned, instead
                // of finishing mid-callback.
                activity.handler.post {
                    activity.finish()
                }
                Unit
            }

            3 -> {
                val activity = target as ChangePasswordActivity
                // Only true shows the error; false or null clears it by disabling error display.
                if (p1 as Boolean? == true) {
                    activity.binding.passwordLayout.error =
                        activity.getString(R.string.digita_334)
                    activity.binding.passwordLayout.setErrorTextAppearance(R.style.style_error)
                } else {
                    activity.binding.passwordLayout.isErrorEnabled = false
                }
                Unit
            }

            // Maps an installation reply onto the result holder. complete is written first and is
            // true only for a CodeMessage with code 1.
            4 -> {
                val function = target as InitialInstallationFunction
                val message = p1 as Message2
                val isSetupMode = message is CodeMessage &&
                        (message as CodeMessage).code == 1
                function.resultHolder.let { holder ->
                    holder.complete = isSetupMode
                    // The first match wins. Any message not matched here, including a
                    // RequestFailure with another reason, becomes UNKNOWN_ERROR.
                    when {
                        message is SimpleMessage -> {
                            holder.result = InitialInstallationResult.SUCCESS
                        }

                        message is RequestFailure
                                && (message as RequestFailure).reason == Reason.TIME_OUT -> {
                            holder.result = InitialInstallationResult.TIME_OUT
                        }

                        message is RequestFailure
                                && (message as RequestFailure).reason == Reason.NO_SUCH -> {
                            holder.result = InitialInstallationResult.NO_SUCH
                        }

                        else -> {
                            holder.result = InitialInstallationResult.UNKNOWN_ERROR
                        }
                    }
                }
                Unit
            }

            // Predicate that matches print jobs by jobId alone.
            5 -> {
                val printJob = target as PrintJob
                val jobId = (p1 as PrintJob).jobId
                jobId == printJob.jobId
            }

            // The scan function is available only for a CodeMessage with code 1; any other message
            // marks it unavailable.
            6 -> {
                val function = target as ScanFunction
                val message = p1 as Message2
                val success = message is CodeMessage
                        && (message as CodeMessage).code == 1
                function.setAvailable(success)
                Unit
            }

            // Appends each message to whatever list the ref currently holds, so replacing element
            // redirects later messages.
            7 -> {
                val messageRefHolder = target as ObjectRef<MutableList<Message2>>
                val event = p1 as Message2
                messageRefHolder.element.add(event)
                Unit
            }

            8 -> {
                val list = target as ArrayList<Message2>
                val message = p1 as Message2
                list.add(message)
                Unit
            }

            // Predicate on image paths; == also treats two null paths as equal.
            9 -> {
                val imagePath = (target as PrintImageInfo).path
                val compareImagePath = (p1 as PrintImageInfo).path
                compareImagePath == imagePath
            }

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

            // p1 must be a non-null Boolean or the cast throws.
            11 -> {
                val activity = target as ConfirmPasswordActivity
                if (p1 as Boolean) {
                    // The dialog is shown only while resumed, to avoid showing it from a stopped
                    // activity.
                    if (activity.isResumed) {
                        MessageDialogFragment(
                            message = R.string.new_001_07,
                            positiveButton = R.string.cmn_ok
                        )
                            .show(
                                activity.supportFragmentManager,
                                activity.initAction
                            )
                    }
                }
                // hasError is reset whether or not a dialog was shown.
                activity.viewModel.hasError.postValue(false)
                Unit
            }

            12 -> {
                val activity = target as DeviceOptInActivity
                // Only an explicit false shows the notice; true or null does nothing.
                if (p1 as Boolean? == false) {
                    MessageDialogFragment(
                        title = R.string.no_001_06,
                        message = R.string.no_001_07,
                        positiveButton = R.string.cmn_ok
                    )
                        .show(activity.supportFragmentManager, null)
                }
                Unit
            }

            13 -> {
                (target as DeviceSettingActivity).title = (p1 as Device).getModelName()
                Unit
            }

            14 -> {
                val activity = target as FirmwareAutoUpdateActivity
                // && stops early, so a false p1 never reaches the isResumed check.
                if (p1 as Boolean && activity.isResumed) {
                    MessageDialogFragment(
                        message = R.string.installer089,
                        positiveButton = R.string.cmn_ok
                    )
                        .show(
                            activity.supportFragmentManager,
                            activity.autoUpdateSuccessTag
                        )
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

            16 -> {
                val activity = target as BenefitOfSuppliesServiceActivity
                // Runs only when p1 is false. It starts registration if the service is enabled;
                // otherwise it closes.
                if (!(p1 as Boolean)) {
                    if (activity.viewModel.suppliesService.isEnabled()) {
                        activity.startRegistration()
                    } else {
                        activity.viewModel.onClose()
                        activity.finish()
                    }
                }
                Unit
            }

            17 -> {
                val viewModel = target as CompleteSetupViewModel
                viewModel.updateLoadingState()
                Unit
            }

            18 -> {
                val viewModel = target as DeviceSwitchViewModel
                viewModel.updateDeviceList(false)
                Unit
            }

            19 -> {
                val handler = target as FirmwareUpdateRetryHandler
                val closeDialog = p1 as Boolean
                handler.invoke(closeDialog as Any?)
                Unit
            }

            // With no capability the duplex modes stay unchanged. A missing media size falls back
            // to A4.
            20 -> {
                val viewModel = target as RemoteScanSettingViewModel
                val duplexModes = viewModel.duplexModes
                val capability = viewModel.pushScanFunction.getCapability()
                if (capability == null) { Unit } else {
                    val mediaSize = viewModel.mediaSize.value ?: ScanMediaSize.A4
                    duplexModes.postValue(
                        viewModel.buildDuplexModes(
                            capability,
                            mediaSize,
                            p1 as Boolean
                        )
                    )
                }
                Unit
            }

            21 -> {
                val viewModel = target as ServiceSetupViewModel
                // finished is true only for a CodeMessage with code 1, and any other message
                // clears it.
                viewModel.finished = p1 is CodeMessage
                        && (p1 as CodeMessage).code == 1
                Unit
            }

            22 -> {
                val viewModel = target as SpecialFirmUpdatableViewModel
                val firmUpdateStepLiveData = viewModel.updateStep
                val firmUpdateTypeLiveData = viewModel.updateType
                val logger = viewModel.logger
                val checkUpdatableResult = p1 as CheckUpdatableResult
                // Every result except Error sets the type before the step, and the step is reset
                // to NONE. Error leaves both values untouched and hands off to
                // onUpdateCheckFailed().
                when (checkUpdatableResult) {
                    CheckUpdatableResult.NotNeed -> {
                        logger.debug(
                            "SpecialFirmUpdatableViewModel::startSpecialFirmUpdateCheck()_NotNeed",
                            null
                        )
                        firmUpdateTypeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE)
                        firmUpdateStepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
                    }
                    CheckUpdatableResult.NeedToUpdate -> {
                        logger.debug(
                            "SpecialFirmUpdatableViewModel::startSpecialFirmUpdateCheck()_NeedToUpdate",
                            null
                        )
                        firmUpdateTypeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.APP)
                        firmUpdateStepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
                        // The automatic and manual update cases both log the same
                        // NEED_FIRMWARE_UPDATE event.
                        RemoteInitLog.logEvent(
                            GlobalContext.get().get<SettingsListener>(),
                            RemoteInitDataType.NEED_FIRMWARE_UPDATE
                        )
                    }
                    CheckUpdatableResult.NeedToUpdateManual -> {
                        logger.debug(
                            "SpecialFirmUpdatableViewModel::startSpecialFirmUpdateCheck()_NeedToUpdateManual",
                            null
                        )
                        firmUpdateTypeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.MANUAL)
                        firmUpdateStepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
                        RemoteInitLog.logEvent(
                            GlobalContext.get().get<SettingsListener>(),
                            RemoteInitDataType.NEED_FIRMWARE_UPDATE
                        )
                    }
                    CheckUpdatableResult.Error -> {
                        logger.debug(
                            "SpecialFirmUpdatableViewModel::startSpecialFirmUpdateCheck()_error",
                            null
                        )
                        viewModel.onUpdateCheckFailed()
                    }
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

            24 -> {
                val viewModel = target as ScanBoxViewModel
                val allChecked = p1 as Boolean
                // A false value clears select-all, but a true value never sets it here.
                if (!allChecked) {
                    viewModel.selectAllChecked.postValue(false)
                }
                Unit
            }

            25 -> {
                val item = target as ScanResultItem
                val isFavorite = p1 as Boolean?
                item.result.value?.let {
                    if (it.isFavorite() != isFavorite) {
                        it.setFavorite(isFavorite!!)
                        GlobalContext.get().get<ScanSessionView>().observeScanResults(it)
                    }
                }
                Unit
            }

            26 -> {
                val viewModel = target as ConnectSetupApViewModel
                viewModel.refreshState()
                Unit
            }

            27 -> {
                val groups = target as h_2.b
                val group = groups.e(p1 as Int)
                group
            }

            28 -> {
                val path = p1 as Path
                ForwardingFileSystem.a(target as ForwardingFileSystem, path)
            }

            else -> {
                // Formats a map entry as key=value. A key or value that is the map itself prints
                // as "(this Map)" to avoid recursing into its own toString. For example, key "a"
                // with value 1 gives "a=1".
                val obj = target as u4.d_2<*, *>
                val entry = p1 as Map.Entry<*, *>
                "${if (entry.key === obj) "(this Map)" else entry.key}=${if (entry.value === obj) "(this Map)" else entry.value}"
            }
        }
    }
}
