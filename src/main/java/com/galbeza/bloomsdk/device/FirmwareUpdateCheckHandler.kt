/*
 * Handles a firmware update check result. NEED_TO_UPDATE clears the view model's cancelled flag
 * under its lock, sets the step to DOWNLOADING and starts downloading the update file for the
 * registry's selected device, and the download's outcome reaches the retry handler through a
 * FirmwareUpdateCallback. NOT_NEED reports true and ERROR reports false.
 */
package com.galbeza.bloomsdk.device

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService.CheckUpdatableResult
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateCallback
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateRetryHandler
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel
import kotlin.concurrent.withLock
import org.koin.core.context.GlobalContext

/**
 * Handles a firmware update check result for the firmware update screen.
 */
internal class FirmwareUpdateCheckHandler(
    private val model: FirmwareUpdateViewModel,
    private val key: String,
    private val callback: FirmwareUpdateRetryHandler
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // The cast throws when result is null or not a CheckUpdatableResult.
        when (result as CheckUpdatableResult) {
            CheckUpdatableResult.NEED_TO_UPDATE -> {
                val callbackHandler: (Boolean) -> Unit = { success ->
                    callback.invoke(success)
                }
                // The flag is cleared before the download starts, so a cancel set earlier does not
                // stop this download.
                model.lock.withLock {
                    model.cancelled = false
                }
                val selectedDevice = GlobalContext.get()
                    .get<DeviceRegistry>().getSelected()
                // postValue can be called from any thread, so this works wherever the check result
                // arrives.
                model.step.postValue(FirmwareUpdateViewModel.FirmwareUpdateStep.DOWNLOADING)
                model.firmwareUpdateService.startDownloadUpdateFile(
                    selectedDevice,
                    key,
                    FirmwareUpdateCallback(model, selectedDevice, key, callbackHandler)
                )
            }

            // Having no update to install counts as success for the retry handler.
            CheckUpdatableResult.NOT_NEED -> callback.invoke(true)
            CheckUpdatableResult.ERROR -> callback.invoke(false)
        }
    }
}
