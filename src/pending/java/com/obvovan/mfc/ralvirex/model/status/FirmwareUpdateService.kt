package com.obvovan.mfc.ralvirex.model.status

import app.dialog.LambdaDispatcher
import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverAction
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.FirmwareCheckHandler
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareDownloadCallback
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateCallback
import java.io.File

/**
 * Updates a device's firmware: checks the administrator password, downloads the update file,
 * sends it and watches the device until it reports the new version. FirmwareUpdateServiceImpl
 * holds it.
 */
interface FirmwareUpdateService : DeviceEvent {
    fun checkPassword(password: String, callback: LambdaDispatcher)
    suspend fun checkInitialInstallation(password: String): InitialInstallationResult
    suspend fun sendPhoenixFile(file: File, device: Device, callback: FirmwareDownloadCallback)
    fun startDownloadUpdateFile(device: Device, firmId: String, callback: FirmwareUpdateCallback)
    fun setDevice(device: Device)
    fun clear()
    fun setPassword(password: String)
    fun setInitPassword(initPassword: String)
    fun watchFirmwareStatus(device: Device, firmId: String, callback: FirmwareCheckHandler)
    fun getPassword(): String
    suspend fun sendAutoFirmUpdateStatus(function: SelfFirmUpdateFunction, dayInfo: ByteArray, startTime: ByteArray, endTime: ByteArray, action: ObserverAction)
}
