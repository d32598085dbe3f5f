package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.observable.Observable

/**
 * Devices repository interface
 */
interface DeviceRepository : Observable {

    /**
     * Error
     */
    val error: RalviRexException?

    /**
     * Running state
     */
    val running: Boolean

    /**
     * Get Devices
     *
     * @return devices as list
     */
    fun getDevices(): List<Device>

    /**
     * Start
     */
    fun start(type: DeviceRepositoryType, filter: DeviceFilter)

    /**
     * Stop
     */
    fun stop()
}
