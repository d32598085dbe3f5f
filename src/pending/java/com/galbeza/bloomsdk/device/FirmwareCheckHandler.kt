package com.galbeza.bloomsdk.device

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService.CheckUpdatableResult
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateCallback
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateRetryHandler
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message2
import com.galbeza.bloomsdk.capability.RequestFailure
import java.util.Locale
import kotlin.concurrent.withLock
import org.koin.core.context.GlobalContext

/**
 * kind 0 handles replies to the second request of Device.update. kind 1 handles a firmware update
 * check result.
 */
internal class FirmwareCheckHandler private constructor(
    private val kind: Int,
    private val source: Any,
    private val key: String,
    private val target: Any
) : (Any?) -> Unit {

    constructor(model: FirmwareUpdateViewModel, key: String, callback: FirmwareUpdateRetryHandler) : this(1, model, key, callback)

    /**
     * codeOid is stored as source and textOid as key; kind 0 relies on this order.
     */
    constructor(textOid: String, device: Device, codeOid: String) : this(0, codeOid, textOid, device)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val device = target as Device
                val codeOid = source as String
                val message = p1 as Message2
                // Failed replies are ignored, so statusText and level keep their previous values.
                if (message !is RequestFailure) {
                    val id = message.id
                    if (id == key) {
                        // Locale.US keeps upper-casing independent of the device locale; under
                        // Turkish rules, "i" would become a dotted capital.
                        device.statusText = message.toString().uppercase(Locale.US)
                    } else if (id == codeOid && message is CodeMessage) {
                        device.level = message.code
                    }
                }
            }

            else -> {
                val model = source as FirmwareUpdateViewModel
                val callback = target as FirmwareUpdateRetryHandler
                when (p1 as CheckUpdatableResult) {
                    CheckUpdatableResult.NEED_TO_UPDATE -> {
                        val callbackHandler: (Boolean) -> Unit = { success ->
                            callback.invoke(success)
                        }
                        model.lock.withLock {
                            // cancelled is reset under the model's lock before the download
                            // starts.
                            model.cancelled = false
                        }
                        val selectedDevice = GlobalContext.get()
                            .get<DeviceRegistry>().getSelected()
                        // The step is moved to DOWNLOADING before download is called.
                        model.step.k(FirmwareUpdateViewModel.FirmwareUpdateStep.DOWNLOADING)
                        model.updateService.download(
                            selectedDevice,
                            key,
                            FirmwareUpdateCallback(model, selectedDevice, key, callbackHandler)
                        )
                    }

                    // Only NEED_TO_UPDATE starts a download, and the callback is handed to it
                    // wrapped. NOT_NEED reports success right away and ERROR reports failure.
                    CheckUpdatableResult.NOT_NEED -> callback.invoke(true)
                    CheckUpdatableResult.ERROR -> callback.invoke(false)
                }
            }
        }
    }

}
