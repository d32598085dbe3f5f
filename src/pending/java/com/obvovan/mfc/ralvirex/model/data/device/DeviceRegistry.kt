package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.observable.Observable

/**
 * Device registry interface
 */
interface DeviceRegistry : Observable {

    /**
     * Get all devices
     *
     * @return devices as array
     */
    fun getDevices(): Array<Device>

    /**
     * Register for Device
     *
     * @param device Device to register
     */
    fun register(device: Device)

    /**
     * Unregister for Device
     *
     * @param device Device to unregister
     */
    fun unregister(device: Device)

    /**
     * Update for Device
     *
     * @param device Device to update
     */
    fun update(device: Device)

    /**
     * Current Device
     */
    var current: Device?
}
