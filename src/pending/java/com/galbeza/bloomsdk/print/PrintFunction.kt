package com.galbeza.bloomsdk.print

import app.callbacks.DispatchingFunction
import com.galbeza.bloomsdk.device.Device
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
    private val priority = -1000

    override fun isOnline(): Boolean = available

    override fun onDeviceAdded(device: Device) {
        this.device = null
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    override fun onDeviceUpdated(device: Device) {
        this.launch {
            this@PrintFunction.device = device
            if (device.valid) {
                val connection = device.connector
                // Query the printer over SNMP; the result is handled by the dispatching callback.
                connection.fetch(
                    arrayOf("1.3.6.1.2.1.43.10.2.1.2.1.1"),
                    null,
                    DispatchingFunction(this@PrintFunction,
                        9
                    )
                )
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

    override fun onDeviceRemoved(device: Device?) {
        this.device = device
        if (capability.items().isEmpty()) { updateMediaMap() }
    }

    override fun getPriority(): Int = priority


}
