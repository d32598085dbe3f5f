// Branches of the R8-merged LambdaDispatcher that no code in this tree selects (no LambdaDispatcher(target, N) is
// built with these N): moved out of LambdaDispatcher unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.dialog

import analytics.logRemoteInit
import analytics.logStep
import androidx.lifecycle.MediatorLiveData
import bflog.BflogService
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.capability.SimpleMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.BocStatus
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.status.AuthPasswordResult
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel
import java.io.File
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext

/**
 * Routes one callback by action number. first and second carry captured objects, and value carries
 * the argument delivered to the callback; each branch casts them to its own types, so a wrong type
 * throws ClassCastException at the cast. Most branches recompute a MediatorLiveData from a view
 * model. Branches 1 and 2 write into Ref holders that the caller reads after the callback returns,
 * and 13 drives a firmware feed.
 */
private fun unusedLambdaDispatcherBranches(first: Any?, second: Any?, value: Any?, action: Int) {
    when (action) {
            1 -> {
                val status = first as Ref.ObjectRef<BocStatus>
                val remoteFunction = second as RemoteFunction
                val message = value as Message
                // A CodeMessage yields a status from its code. Codes in the listed set give
                // NOT_REGISTERED and any other code gives REGISTERED; for example, code 3 gives
                // NOT_REGISTERED and code 2 gives REGISTERED. Any other message type becomes
                // FAILED. The result is stored in the shared ObjectRef so the caller can see it
                // after the callback.
                status.element = if (message is CodeMessage) {
                    remoteFunction.logger.debug("Log.RemoteFunction::getBOCStatus()_BrMySoraClientStatus=${message.code}", null)
                    if (arrayOf(0, 1, 3, 5, 6, 7, 9, 11).contains(message.code)) {
                        BocStatus.NOT_REGISTERED
                    } else {
                        BocStatus.REGISTERED
                    }
                } else {
                    remoteFunction.logger.debug("Log.RemoteFunction::getBOCStatus()_failure", null)
                    BocStatus.FAILED
                }
            }
            2 -> {
                val now = first as String
                val hasLost = second as Ref.BooleanRef
                val message = value as Message
                // Sets the flag only for a SimpleMessage whose text exactly equals now. A
                // non-matching message leaves the flag as it was, so once it is true it stays true
                // across later callbacks.
                if (message is SimpleMessage && now == message.toString()) {
                    hasLost.element = true
                }
            }
            3 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as ChangeEWSPasswordViewModel
                // Each mediator branch replaces the mediator's value with a freshly computed
                // result every time one of its sources fires. Nothing is kept between calls beyond
                // the LiveData value itself.
                liveData.value = viewModel.canSubmit()
            }
            5 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as DeviceManualSearchViewModel
                liveData.value = viewModel.canRegister()
            }
            6 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as InfoRegionViewModel
                liveData.value = viewModel.filterRegions()
            }
            7 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as ChangePasswordViewModel
                liveData.value = viewModel.validatePasswords()
            }
            8 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as PrintPageRangeViewModel
                // true while the pages are not loaded yet, otherwise whether any page is selected
                liveData.value = viewModel.pages.value?.any { it.selected } ?: true
            }
            9 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as PrintSettingsViewModel
                liveData.value = viewModel.buildSettings()
            }
            10 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as RemoteGuidanceViewModel
                liveData.value = viewModel.isReadyToContinue()
            }
            11 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as RemoteNotificationViewModel
                // A null step counts as different from NONE. So the value is true whenever the
                // step is anything other than NONE, including unset, or loading is true. It is
                // false only with step NONE and loading false or null.
                liveData.value = viewModel.firmwareUpdateStep.value != SpecialFirmUpdatableViewModel.FirmwareUpdateStep.NONE ||
                    viewModel.loadingState.value == true
            }
            12 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as RemoteScanSettingViewModel
                liveData.value = viewModel.canApplySetting()
            }
            13 -> {
                val viewModel = first as SpecialFirmUpdatableViewModel
                val device = second as Device
                val file = value as File?
                val canceled = viewModel.lock.withLock {
                    viewModel.cancelled
                }
                val firmwareUpdateStep = viewModel.firmwareUpdateStep
                val logger = viewModel.logger
                if (canceled) {
                    logger.debug("SpecialFirmUpdatableViewModel::startFirmUpdate()_cancel", null)
                } else if (file == null) {
                    logger.debug("SpecialFirmUpdatableViewModel::startFirmUpdate()_onFailToFirmUpdate", null)
                    viewModel.onFailToFirmUpdate()
                } else {
                    logger.debug("SpecialFirmUpdatableViewModel::startFirmUpdate()_FEEDING", null)
                    // Uses postValue, so the steps can be posted from a background thread.
                    // Observers get FEEDING before the feed runs, and FINISH_FEEDING only when
                    // feed returns true.
                    firmwareUpdateStep.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FEEDING)
                    if (viewModel.feeder.feed(file, device)) {
                        logger.debug("SpecialFirmUpdatableViewModel::startFirmUpdate()_FINISH_FEEDING", null)
                        firmwareUpdateStep.postValue(SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING)
                        // On success the setup log records SPECIAL_FIRMWARE_UPDATE as PASS. A
                        // FINISH_FIRMWARE_UPDATE remote-init entry is then sent through the
                        // BflogService taken from Koin's global context.
                        viewModel.setupServiceLog.logStep(
                            SetupServiceStep.SPECIAL_FIRMWARE_UPDATE,
                            SetupServiceResultType.PASS
                        )
                        logRemoteInit(
                            GlobalContext.get().get<BflogService>(),
                            RemoteInitDataType.FINISH_FIRMWARE_UPDATE
                        )
                    } else {
                        val canceledAfterFeed = viewModel.lock.withLock {
                            viewModel.cancelled
                        }
                        // A failed feed is reported only if no cancel arrived while feeding, so a
                        // cancel during the feed ends without calling onFailToFirmUpdate.
                        if (!canceledAfterFeed) {
                            logger.debug("SpecialFirmUpdatableViewModel::startFirmUpdate()_!cancel_onFailToFirmUpdate", null)
                            viewModel.onFailToFirmUpdate()
                        }
                    }
                }
            }
            14 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as ScanBoxViewModel
                liveData.value = viewModel.getSortedItems()
            }
            15 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as InputApViewModel
                liveData.value = viewModel.isInputValid()
            }
            16 -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as InputPasswordViewModel
                liveData.value = viewModel.validateInput()
            }
            else -> {
                val liveData = first as MediatorLiveData<Any?>
                val viewModel = second as BasketInViewModel
                // The else branch takes every action number not listed above, including 4 and 17,
                // so any such number is handled as a BasketInViewModel mediator.
                liveData.value = viewModel.hasAnyLowSupply()
            }
    }
}
