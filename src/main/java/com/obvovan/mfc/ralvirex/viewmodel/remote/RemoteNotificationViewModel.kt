/*
 * Holds the state behind a remote-device notification screen and logs what the user does there.
 * The nullable device state and the loading flag are set from outside. Two flags are derived from
 * them and from the inherited firmwareUpdateStep: one shows whether an error check is needed and
 * one shows whether retry is allowed. The three error-check handlers log an event only for OFFLINE
 * and BUSY devices. logSetupStep records a setup step as exited. Every dependency is resolved from
 * Koin's global context, so Koin must be started before this view model is created.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import app.analytics.RemoteInitLog
import app.analytics.SetupServiceListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

/**
 * Delegating to MainScope gives this view model a coroutine scope that runs on the main
 * dispatcher.
 */
class RemoteNotificationViewModel : SpecialFirmUpdatableViewModel(), CoroutineScope by MainScope() {

    /**
     * Resolved once at construction; Koin's get throws if no definition for the type is
     * registered.
     */
    val deviceStateRepository: RemoteInitializeService = GlobalContext.get().get()

    val remoteSessionRepository: SetupService = GlobalContext.get().get()

    val setupLogger: SetupServiceListener = GlobalContext.get().get()

    /**
     * Stays null until a caller posts a state.
     */
    val deviceState: MutableLiveData<DeviceStateForService?> = MutableLiveData(null)

    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    // True while a firmware update is running or while loading
    val needsErrorCheck: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Both sources apply the same rule, so the flag stays right whichever input changes last;
        // for example, step DOWNLOADING with loading false gives true, and a null step with
        // loading true also gives true.
        addSource(firmwareUpdateStep) { step ->
            value = when (step) {
                FirmwareUpdateStep.DOWNLOADING, FirmwareUpdateStep.FEEDING -> true
                else -> loadingState.value == true
            }
        }
        // Reads the current step instead of receiving it, so a change in loading alone still
        // accounts for an update in progress.
        addSource(loadingState) { loading ->
            value = when (firmwareUpdateStep.value) {
                FirmwareUpdateStep.DOWNLOADING, FirmwareUpdateStep.FEEDING -> true
                else -> loading == true
            }
        }
    }

    // False while a firmware update is running
    val retryEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only the step feeds this flag, so loading has no effect on it; it holds no value until
        // firmwareUpdateStep emits while observed.
        addSource(firmwareUpdateStep) { step ->
            value = when (step) {
                FirmwareUpdateStep.DOWNLOADING, FirmwareUpdateStep.FEEDING -> false
                else -> true
            }
        }
    }

    /**
     * Devices in any state other than OFFLINE or BUSY fall through with nothing logged.
     */
    fun needErrorCheck(deviceState: DeviceStateForService) {
        when (deviceState) {
            // The SettingsListener is looked up from Koin on every call rather than kept in a
            // field.
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.NEED_ERROR_CHECK_OFFLINE
            )
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.NEED_ERROR_CHECK_BUSY
            )
            else -> {}
        }
    }

    /**
     * Follows the same pattern as needErrorCheck but logs the cancel event types.
     */
    fun cancelErrorCheck(deviceState: DeviceStateForService) {
        when (deviceState) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_OFFLINE
            )
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.CANCEL_ERROR_CHECK_BUSY
            )
            else -> {}
        }
    }

    /**
     * Follows the same pattern again and logs the retry event types.
     */
    fun retryErrorCheck(deviceState: DeviceStateForService) {
        when (deviceState) {
            DeviceStateForService.OFFLINE -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.RETRY_ERROR_CHECK_OFFLINE
            )
            DeviceStateForService.BUSY -> RemoteInitLog.logEvent(
                GlobalContext.get().get<SettingsListener>(),
                RemoteInitDataType.RETRY_ERROR_CHECK_BUSY
            )
            else -> {}
        }
    }

    fun logSetupStep(step: SetupServiceStep, output: SetupLogOutput) {
        // Only the registration start step carries over a passed special firmware update
        val isFirmwareUpdatePassed =
            step == SetupServiceStep.START_REGISTRATION &&
                setupLogger.getResultType(SetupServiceStep.SPECIAL_FIRMWARE_UPDATE) == SetupServiceResultType.PASS

        // The result is always EXIT. For example, START_REGISTRATION with SPECIAL_FIRMWARE_UPDATE
        // recorded as PASS sends true, while START_REGISTRATION with any other recorded result, or
        // any other step, sends false.
        setupLogger.logStep(step, SetupServiceResultType.EXIT, output, isFirmwareUpdatePassed)
    }
}
