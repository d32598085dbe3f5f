/*
 * Declares the online-service checks for a device, such as maintenance mode, per-type and overall
 * service enablement, and offline state; the overall check is true if any RemoteServiceTypes entry
 * is enabled.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.RemoteServiceTypes
import app.ui.observe.DeviceEvent

interface RemoteServiceChecker : DeviceEvent {
    suspend fun fetchMaintenanceStatus(): Any

    fun isMaintenanceMode(): Boolean

    fun isServiceEnabled(device: Device, type: RemoteServiceTypes): Boolean

    /** Whether any online service is enabled for [device]. */
    fun isServiceEnabled(device: Device): Boolean = RemoteServiceTypes.entries.any { isServiceEnabled(device, it) }

    fun isServiceTapEnabled(type: RemoteServiceTypes): Boolean?

    fun isRemoteUpdateEnabled(device: Device): Boolean

    fun isServiceUsageEnabled(device: Device): Boolean

    fun restoreOnline()

    fun isOffline(): Boolean?
}
