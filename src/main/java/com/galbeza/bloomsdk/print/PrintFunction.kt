/*
 * Tracks whether the current device's print engine is supported and refreshes print capabilities
 * when it is. onDeviceUpdated runs on Dispatchers.IO: it stores the device, asks it over SNMP for
 * its engine type and sets available through setEngineSupported. Then, if available is true, it
 * refreshes capability, maintenance capability and the media map. isOnline reports available, and
 * an invalid device clears it.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class PrintFunction(cacheDir: File) : BasePrintFunction(cacheDir) {

    @SerializedName("_available")
    private var available = false

    @SerializedName("priority")
    private val priority = FunctionPriority.HIGH

    override fun isOnline(): Boolean = available

    override fun onDeviceAdded(device: Device) {
        this.device = null
    }

    /**
     * The getter builds a new SupervisorJob on each read, so every launch gets its own parent job
     * and no shared job ties them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    override fun onDeviceUpdated(device: Device) {
        this.launch {
            this@PrintFunction.device = device
            if (device.valid) {
                val connection = device.connector
                // Query the printer's engine type over SNMP; only LASER, LED and INKJET are supported.
                connection.fetch(arrayOf("1.3.6.1.2.1.43.10.2.1.2.1.1"), null) { message ->
                    if (message is CodeMessage) {
                        capability.engine = PrintEngineType.fromValue(message.code)
                        setEngineSupported(capability.engine == PrintEngineType.LASER ||
                            capability.engine == PrintEngineType.LED || capability.engine == PrintEngineType.INKJET)
                    } else {
                        setEngineSupported(false)
                    }
                }
                // available is read as soon as fetch returns, so the refresh runs only if the
                // callback has already set it by then; otherwise the value from the previous
                // update applies.
                if (available) {
                    updateCapability(device)
                    updateMaintenanceCapability(device)
                    updateMediaMap()
                }
            } else {
                available = false
            }
        }
    }

    /**
     * Stores the given device, which may be null, and rebuilds the media map only when no input
     * tray is known.
     */
    override fun onDeviceRemoved(device: Device?) {
        this.device = device
        if (capability.inputTrayCapability.isEmpty()) { updateMediaMap() }
    }

    override fun getPriority(): Int = priority

    fun setEngineSupported(supported: Boolean) {
        available = supported
    }


}
