// Branches of the R8-merged CallbackDispatcher that no code in this tree selects (no CallbackDispatcher(target, N) is built with
// these N): moved out of CallbackDispatcher unchanged, so that it does not need what they name. Leftovers nothing
// calls; they stay pending. The imports are CallbackDispatcher's own, kept whole.
package app.di

import app.analytics.RemoteInitLog
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.capability.SimpleMessage
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.obvovan.mfc.ralvirex.App
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater.CheckUpdatableResult
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateRetryHandler
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.text.h_2
import app.logging2.SettingsListener
import okio.ForwardingFileSystem
import okio.Path
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

// unused branches of the `when` in CallbackDispatcher.invoke
private fun unusedCallbackDispatcherWhen1(caseId: Int, target: Any, p1: Any?) {
        // Each case casts [target] and [p1] to the types it needs, and a mismatch throws
        // ClassCastException. A caseId with no case of its own matches nothing and does nothing.
        when (caseId) {
            1 -> {
                (target as kotlinx.coroutines.sync.a_2).a(null)
                Unit
            }

            6 -> {
                val function = target as ScanFunction
                val message = p1 as Message
                // The function is marked available only for a CodeMessage with code 1; any other
                // code or message type marks it unavailable.
                val success = message is CodeMessage
                        && (message as CodeMessage).code == 1
                function.setAvailable(success)
                Unit
            }

            20 -> {
                val viewModel = target as RemoteScanSettingViewModel
                val duplexModes = viewModel.duplexModes
                // With no capability, nothing is posted and duplexModes keeps its value. Otherwise
                // the modes are rebuilt from the capability, the current media size (A4 when none
                // is set) and p1 as a Boolean.
                val capability = viewModel.pushScanFunction.getCapability()
                if (capability == null) { Unit } else {
                    val mediaSize = viewModel.mediaSize.value ?: ScanMediaSize.A4
                    // postValue may be called from any thread; the new list reaches observers
                    // later, on the main thread, not before this call returns.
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
                // finished is true only for a CodeMessage with code 1. A p1 of any other type, or
                // null, sets it false.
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
                // Each result writes its own debug line. NeedToUpdate and NeedToUpdateManual set
                // the type to APP or MANUAL, set the step to NONE, and record NEED_FIRMWARE_UPDATE
                // in the remote-init log. NotNeed sets both type and step to NONE without logging
                // an event. Error posts nothing itself and calls onUpdateCheckFailed instead.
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
                        // The listener is looked up in Koin's global context at call time, so Koin
                        // must already be started when this result arrives, or GlobalContext.get()
                        // throws.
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

            27 -> {
                val groups = target as h_2.b
                val group = groups.e(p1 as Int)
                group
            }

            28 -> {
                val path = p1 as Path
                ForwardingFileSystem.a(target as ForwardingFileSystem, path)
            }

        }
}

// CallbackDispatcher's constructor for case 1 (nothing calls it), moved out with that case as a factory function:
    private fun CallbackDispatcher(owner: kotlinx.coroutines.sync.a_2, compute: kotlinx.coroutines.sync.a_2.a_3) = CallbackDispatcher(
        target = owner,
        caseId = 1
    )
