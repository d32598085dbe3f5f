/*
 * Contract for checking firmware compatibility and updatability for a device, and for downloading
 * an update file. The check and the download report through callbacks instead of return values.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import java.io.File

interface SpecialFirmwareUpdater {
    /**
     * Returns a Boolean paired with a String for the given device and function type.
     */
    fun isFirmVersionCompatible(
        device: Device?,
        type: FunctionTypes
    ) : Pair<Boolean, String>

    fun startCheckUpdatable(
        device: Device?,
        type: FunctionTypes,
        callback: (CheckUpdatableResult) -> Unit
    )

    fun startDownloadUpdateFile(device: Device?, callback: (File?) -> Unit)

    enum class CheckUpdatableResult {
        NOT_NEED,
        NEED_TO_UPDATE,
        NEED_TO_UPDATE_MANUAL,
        ERROR
    }

    enum class FunctionTypes {
        LINKAGE,
        SUPPLY_SERVICE,
        BOTH
    }
}
