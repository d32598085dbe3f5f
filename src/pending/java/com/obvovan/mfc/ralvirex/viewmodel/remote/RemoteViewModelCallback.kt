/*
 * Routes a one-argument callback to one of three private handlers, picked by mode, after casting
 * both the held view model and the argument to the types that handler needs. Mode 0 rebuilds the
 * scan setting model's media sizes for a duplex value. Mode 1 logs a setup-service step for a
 * registration state, then posts the matching init state. Every other mode records the result of a
 * special firmware update check. The handlers update LiveData through postValue, so they can run
 * off the main thread.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import app.analytics.RemoteInitLog
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceInfoLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.KeyValueStore
import com.obvovan.mfc.ralvirex.model.remote.RegisterServiceState
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class RemoteViewModelCallback(
    val viewModel: BaseViewModel,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The casts are unchecked: pairing a mode with the wrong view model or argument type
        // throws ClassCastException.
        when (mode) {
            0 -> {
                val model = viewModel as RemoteScanSettingViewModel
                val duplex = p1 as ScanDuplex?
                invoke(model, duplex)
                return
            }
            1 -> {
                val model = viewModel as ServiceSetupViewModel
                val state = p1 as RegisterServiceState
                invoke(model, state)
                return
            }
            else -> {
                val model = viewModel as SpecialFirmUpdatableViewModel
                val checkUpdatableResult = p1 as SpecialFirmwareUpdater.CheckUpdatableResult
                invoke(model, checkUpdatableResult)
                return
            }
        }
    }

    private operator fun invoke(
        viewModel: RemoteScanSettingViewModel,
        p1: ScanDuplex?
    ) {
        // A null capability returns before anything is posted. The duplex is only unwrapped after
        // that check, so a null duplex throws only when a capability exists.
        viewModel.mediaSizes.postValue(RemoteScanSettingViewModel.buildMediaSizes(viewModel.pushScanFunction.capability ?: return, p1!!))
    }

    private operator fun invoke(
        viewModel: ServiceSetupViewModel,
        p1: RegisterServiceState
    ) {
        // Each state maps to the stage before it. For example, LINKING_ACCOUNT logs
        // BOC_REGISTRATION, the same stage whose END_BOC event is recorded below. USER_CONFIRMING
        // maps to NONE, which the next when skips.
        val step = when (p1) {
            RegisterServiceState.USER_CONFIRMING -> SetupServiceStep.NONE
            RegisterServiceState.REGISTERING_BOC -> SetupServiceStep.PHYSICAL_AUTHENTICATION
            RegisterServiceState.LINKING_ACCOUNT -> SetupServiceStep.BOC_REGISTRATION
            RegisterServiceState.FINISHING -> SetupServiceStep.BOL_BOC_LINKAGE
        }
        when (step) {
            SetupServiceStep.PHYSICAL_AUTHENTICATION -> {
                // An existing registration takes priority, giving PASS_SKIP_DONE on any route.
                val type = if (viewModel.registrar.isRegistered()) {
                    SetupServiceResultType.PASS_SKIP_DONE
                } else if (SetupServiceInfoLogContext.getInstance().route == SetupServiceRoute.SELECTION) {
                    val device = viewModel.device.value
                    // A device already present in the store counts as skipped automatically
                    if (device != null && GlobalContext.get().get<KeyValueStore>().getAll().containsKey(device.id)) {
                        SetupServiceResultType.PASS_SKIP_AUTO
                    } else {
                        SetupServiceResultType.PASS
                    }
                } else {
                    SetupServiceResultType.PASS
                }
                viewModel.logSetupStep(step, type, SetupLogOutput.UNSPECIFIED)
            }
            SetupServiceStep.BOC_REGISTRATION, SetupServiceStep.BOL_BOC_LINKAGE -> {
                // Both stages report PASS_SKIP_DONE once registered. FORCE output applies only to
                // BOL_BOC_LINKAGE while the current setup phase is NOTIFICATION.
                viewModel.logSetupStep(
                    step,
                    if (viewModel.registrar.isRegistered()) SetupServiceResultType.PASS_SKIP_DONE else SetupServiceResultType.PASS,
                    if (step == SetupServiceStep.BOL_BOC_LINKAGE
                        && viewModel.setupProgress.current().phase == SetupServicePhase.NOTIFICATION
                    ) SetupLogOutput.FORCE else SetupLogOutput.UNSPECIFIED
                )
            }
            else -> {}
        }
        // The step logging above runs before this second pass, which traces the state, writes
        // begin/end events and posts the init state.
        when (p1) {
            RegisterServiceState.USER_CONFIRMING -> {
                viewModel.tracker.debug("Log.ServiceSetupViewModel::makeOnline_USER_CONFIRMING", null)
                // The events bracket each stage: approval spans USER_CONFIRMING to
                // REGISTERING_BOC, the BOC stage spans REGISTERING_BOC to LINKING_ACCOUNT, and the
                // BOL stage spans LINKING_ACCOUNT to FINISHING.
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.BEGIN_APPROVAL)
                viewModel.initStateLiveData.postValue(RemoteInitState.USER_CONFIRMATION)
            }
            RegisterServiceState.REGISTERING_BOC -> {
                viewModel.tracker.debug("Log.ServiceSetupViewModel::makeOnline_REGISTERING_BOC", null)
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.END_APPROVAL)
                // This logger is resolved from the root scope, while the END_APPROVAL logger above
                // comes from GlobalContext.get().get().
                RemoteInitLog.logEvent(GlobalContext.get().scopeRegistry.rootScope.get(), RemoteInitDataType.BEGIN_BOC)
                viewModel.initStateLiveData.postValue(RemoteInitState.REGISTERING_BOC)
                // The confirmation is logged with true only after the flow has moved past
                // USER_CONFIRMING.
                ServiceSetupViewModel.logConfirmation(true, RemoteInitState.USER_CONFIRMATION)
            }
            RegisterServiceState.LINKING_ACCOUNT -> {
                viewModel.tracker.debug("Log.ServiceSetupViewModel::makeOnline_LINKING_ACCOUNT", null)
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.END_BOC)
                RemoteInitLog.logEvent(GlobalContext.get().scopeRegistry.rootScope.get(), RemoteInitDataType.BEGIN_BOL)
                viewModel.initStateLiveData.postValue(RemoteInitState.LINKING_ACCOUNT)
            }
            RegisterServiceState.FINISHING -> {
                viewModel.tracker.debug("Log.ServiceSetupViewModel::makeOnline_FINISHING", null)
                // FINISHING posts no init state; it only closes the BOL event.
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.END_BOL)
            }
        }
    }

    private operator fun invoke(
        viewModel: SpecialFirmUpdatableViewModel,
        p1: SpecialFirmwareUpdater.CheckUpdatableResult
    ) {
        // Every branch except ERROR sets noUpdateNeeded synchronously, before the queued LiveData
        // posts reach observers.
        when(p1) {
            SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED -> {
                viewModel.tracker.debug("SpecialFirmUpdatableViewModel::startSupplyServiceSpecialFirmUpdateCheck()_notNeed", null)
                viewModel.noUpdateNeeded = true
                // A NONE type together with a NONE step means nothing is to be updated.
                viewModel.typeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.NONE)
                viewModel.stepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
            }
            SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE -> {
                viewModel.tracker.debug("SpecialFirmUpdatableViewModel::startSupplyServiceSpecialFirmUpdateCheck()_needToUpdate", null)
                viewModel.noUpdateNeeded = false
                // The only difference from the manual branch is the APP type. Both branches reset
                // the step to NONE and log NEED_FIRMWARE_UPDATE.
                viewModel.typeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.APP)
                viewModel.stepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.NEED_FIRMWARE_UPDATE)
            }
            SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE_MANUAL -> {
                viewModel.tracker.debug("SpecialFirmUpdatableViewModel::startSupplyServiceSpecialFirmUpdateCheck()_needToUpdateManual", null)
                viewModel.noUpdateNeeded = false
                viewModel.typeLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateType.MANUAL)
                viewModel.stepLiveData.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE)
                RemoteInitLog.logEvent(GlobalContext.get().get(), RemoteInitDataType.NEED_FIRMWARE_UPDATE)
            }
            SpecialFirmwareUpdater.CheckUpdatableResult.ERROR -> {
                viewModel.tracker.debug("SpecialFirmUpdatableViewModel::startSupplyServiceSpecialFirmUpdateCheck()error", null)
                // On error the flag and the LiveData are left untouched, and applySetting runs
                // instead.
                viewModel.applySetting()
            }
        }
    }
}
