/*
 * Continues a firmware update once the file has been fetched. It stops if the view model was
 * cancelled, moves the step to FEEDING and sends the file to the device. Forced updates go through
 * the firmware update service with a FirmwareDownloadCallback, and other updates go through the
 * data feeder. Success is reported after three quarters of the given duration.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import com.galbeza.bloomsdk.device.Device
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import kotlin.concurrent.withLock

/**
 * Handler for Firmware Verify
 */
class FirmwareUpdateCallback(
    private val viewModel: com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel,
    private val device: com.galbeza.bloomsdk.device.Device,
    private val firmId: String,
    private val callback: (Boolean) -> Unit
) : (File?, Long?) -> Unit {
    override fun invoke(file: File?, l: Long?) {
        // The cancelled flag is read under the view model's lock, so a concurrent cancel is seen
        // before any step is posted.
        val isCancelled = viewModel.lock.withLock { viewModel.cancelled }
        if (isCancelled) return

        if (file != null) {
            viewModel.step.postValue(FirmwareUpdateViewModel.FirmwareUpdateStep.FEEDING)
            // A null forceUpdate counts as not forced.
            val forceUpdate = viewModel.forceUpdate == true
            if (forceUpdate) {
                viewModel.launch {
                    viewModel.firmwareUpdateService.sendPhoenixFile(
                        file, device, FirmwareDownloadCallback(this, firmId, viewModel, callback, l)
                    )
                }
            } else {
                if (viewModel.dataFeeder.send(file, device)) {
                    viewModel.launch {
                        val duration = l ?: return@launch
                        // For example, a duration of 8000 ms waits 6000 ms before reporting
                        // success.
                        delay((duration.toDouble() * 3 / 4).toLong())
                        GlobalContext.get().get<Logger>().debug("FirmwareUpdateViewModel::finish.FirmID:$firmId", null)
                        callback(true)
                    }
                } else {
                    // The flag is read again after sending, so a failed send that follows a cancel
                    // does not call onFailure.
                    val cancelled = viewModel.lock.withLock { viewModel.cancelled }
                    if (!cancelled) {
                        GlobalContext.get().get<Logger>().debug("FirmwareUpdateViewModel::failure.FirmID:$firmId", null)
                        viewModel.onFailure()
                    }
                }
            }
        } else {
            // A null file marks the failure without calling the callback.
            viewModel.onFailure()
        }
    }
}
