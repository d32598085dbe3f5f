package com.obvovan.mfc.ralvirex.model.status

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction

/**
 * Polls the registered devices' status and keeps the latest snapshot of each, keyed by device id.
 * StatusWatcherImpl holds it; observers hear "latestStatuses" after each fetch.
 */
interface StatusWatcher : DeviceEvent {
    enum class State { NOT_INITIALIZED, READY, POLLING, PAUSED, FORBIDDEN, DEVICE_SETUP }

    fun getState(): State
    fun initialize()
    fun startPolling()
    fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?)
    fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?)
    fun getCurrentDeviceId(): String
    fun getStatuses(): Map<String, DeviceStatusSnapshot>
    fun getStatus(deviceId: String): DeviceStatusSnapshot?
    fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode)
    fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?)
}
