package com.obvovan.mfc.ralvirex.model.status

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import java.io.File

/**
 * Updates a device's firmware: checks whether the update server holds a newer firmware for an id,
 * downloads the update file, sends it and watches the device until it reports the new version.
 * FirmwareUpdateServiceImpl holds it.
 */
interface FirmwareUpdateService : DeviceEvent {
    /** Asks the update server whether firmware [firmId] of [device] needs an update. */
    fun checkUpdatable(device: Device, firmId: String, callback: (CheckUpdatableResult) -> Unit)
    /** Checks [password] as the device's administrator password; the callback gets the answer. */
    fun checkPassword(password: String, callback: (AuthPasswordResult) -> Unit)
    suspend fun checkInitialInstallation(password: String): InitialInstallationResult
    /** Sends [file] to [device]; the callback gets the device's result code (0 = success) or the failure. */
    suspend fun sendPhoenixFile(file: File, device: Device, callback: (Int?, Exception?) -> Unit)
    /** Downloads firmware [firmId]; the callback gets the file (null on failure) and the expected update time in ms. */
    fun startDownloadUpdateFile(device: Device, firmId: String, callback: (File?, Long?) -> Unit)
    fun setDevice(device: Device)
    fun clear()
    fun setPassword(password: String)
    fun setInitPassword(initPassword: String)
    fun getPassword(): String

    enum class CheckUpdatableResult {
        NOT_NEED,
        NEED_TO_UPDATE,
        ERROR
    }
}
