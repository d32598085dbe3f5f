/*
 * Receives the result of sending a firmware file and reports the outcome through a Boolean
 * callback. Only a result code of 0 counts as success.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * Handler for Firmware Verify
 */
class FirmwareDownloadCallback(
    private val scope: CoroutineScope,
    private val firmId: String,
    private val viewModel: com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel,
    private val callback: (Boolean) -> Unit,
    private val timeout: Long?,
) : (Int?, Exception?) -> Unit {
    override fun invoke(p1: Int?, p2: Exception?) {
        if (p1 != null && p1 == 0) {
            scope.launch {
                // On success the callback fires after three quarters of the timeout; for example,
                // 40000 ms waits 30000 ms. A null timeout launches no further work.
                timeout?.let { duration ->
                    delay((duration.toDouble() * 3 / 4).toLong())
                    GlobalContext.get().get<Logger>().debug("FirmwareUpdateViewModel::finish.FirmID:$firmId", null)
                    callback(true)
                }
            }
        } else {
            // Any other code, including null, is logged, marks the view model as failed and
            // reports false.
            GlobalContext.get().get<Logger>().debug("FirmwareUpdateViewModel::failure.FirmID:$firmId", null)
            viewModel.onFailure()
            callback(false)
        }
    }
}
