/*
 * Holds process-wide shared objects: three repositories taken from the Koin global container, a
 * single-thread executor, the list of supported language tags, and two helpers. The repositories
 * are resolved once, when the object is first accessed, so Koin must already be started by then or
 * initialization throws. trackDevice drops EmptyDevice and invalid devices, then queues the
 * mobile-device count increment on the executor, so increments run off the caller's thread, one at
 * a time, in submission order.
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.CountType
import com.obvovan.mfc.ralvirex.model.data.DeviceCountTracker
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.LmsSubmitter
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import org.koin.core.context.GlobalContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppGlobals {
    @JvmField
    val SUPPORTED_LANGUAGES = arrayOf(
        "da",
        "de", "en", "en-US", "en-GB", "es", "fi", "fr-CA", "fr", "id", "it", "ja", "ko", "nb",
        "nl", "pl", "pt-BR", "pt-PT", "pt", "ru", "sv", "th", "tr", "vi", "zh", "zh-TW"
    )

    @JvmField
    val settingsRepository = GlobalContext.get().get<LmsSubmitter>()

    @JvmField
    val printerRepository = GlobalContext.get().get<ItemSelection>()

    @JvmField
    val counterRepository = GlobalContext.get().get<DeviceCountTracker>()

    /**
     * A single thread means queued tasks never overlap and run in the order they were submitted.
     */
    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun toCountType(documentName: LicenseDocument): CountType {
        return when (documentName) {
            LicenseDocument.EULA -> CountType.LICENSE_DOCUMENT_EULA
            LicenseDocument.PP -> CountType.LICENSE_DOCUMENT_PP
            LicenseDocument.PPN -> CountType.LICENSE_DOCUMENT_PPN
            LicenseDocument.BPRSP -> CountType.LICENSE_DOCUMENT_BPRSP
            LicenseDocument.PPCN -> CountType.LICENSE_DOCUMENT_PPCN
            LicenseDocument.CPIP -> CountType.LICENSE_DOCUMENT_CPIP
            LicenseDocument.PPITP -> CountType.LICENSE_DOCUMENT_PPITP
            LicenseDocument.PPIO -> CountType.LICENSE_DOCUMENT_PPIO
        }
    }

    @JvmStatic
    fun trackDevice(device: Device, trackedDeviceList: Map<*, *>?) {
        if (device is EmptyDevice) {
            return
        }
        if (!device.valid) {
            return
        }

        // The call returns before the count is stored, and trackedDeviceList is passed through
        // unchanged, including when it is null.
        EXECUTOR.execute {
            counterRepository.incrementCount(CountType.MOBILE_DEVICE, trackedDeviceList, device)
        }
    }
}
