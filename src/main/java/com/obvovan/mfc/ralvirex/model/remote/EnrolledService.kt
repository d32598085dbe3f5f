package com.obvovan.mfc.ralvirex.model.remote

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteServiceTypes

/**
 * Which online services the user's devices are enrolled in, cached per serial number and
 * refreshed when the app resumes. EnrolledServiceImpl holds it.
 */
interface EnrolledService : DeviceEvent {
    fun isBrotherPlusEnrolled(): Boolean?
    fun checkEnrolledServices(service: RemoteServiceTypes?): Boolean?
    fun refreshEnrolledService()
    fun isServiceEnrolled(target: Device?, service: RemoteServiceTypes): Boolean
    fun hasSupplyService(target: Device?): Boolean
    fun hasBrotherPlusService(target: Device?): Boolean
    fun isSimprinterEnrolled(): Boolean
    suspend fun refreshEnrolledServiceAllDevices()
}
