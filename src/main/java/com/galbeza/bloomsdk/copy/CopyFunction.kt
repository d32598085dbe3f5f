/*
 * Tracks a device's copy function: whether it is available and which copy options it supports. On
 * each device update it stores the device and reads one SNMP value to decide availability. When
 * the function is available, it also fetches the capability XML over the Phoenix client and parses
 * it into capability. If that fetch fails, the stored XML stays as it was and is parsed again.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.capability.IntegerResult
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.copy.phoenix.PhoenixDeviceInfoCopyCapabilityCommand
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.device.FunctionPriority
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.runBlocking

open class CopyFunction : DeviceInfo {

    @DeviceField
    @JvmField
    var device: Device? = null

    @SerializedName("priority")
    private val priority: Int = FunctionPriority.NORMAL

    @DeviceField
    @JvmField
    var capability: CopyCapability = CopyCapability()

    @SerializedName("capabilityXml")
    private var capabilityXml: String = ""

    @SerializedName("_available")
    private var available: Boolean = false

    /**
     * The device counts as ready only when the read returns an IntegerResult of 0, and any failure
     * or other value leaves false. The flag is read after fetch returns, so the connector must
     * call cb before fetch returns.
     */
    private suspend fun deviceReady(device: Device): Boolean {
        var deviceReady = false
        val oid = "1.3.6.1.4.1.2435.2.4.3.2435.5.39.5.1.3.2"
        device.connector.fetch(
            arrayOf(oid),
            null,
        ) { msg ->
            deviceReady = msg !is RequestFailure
                && (msg as? IntegerResult)?.value == 0
        }
        return deviceReady
    }

    override fun onDeviceAdded(device: Device) {
        this.device = null
    }

    override fun onDeviceUpdated(device: Device) {
        // Blocks the calling thread until the SNMP read and the capability request finish.
        runBlocking {
            this@CopyFunction.device = device
            setAvailable(deviceReady(device))
            if (isOnline()) refreshCapability(device)
        }
    }

    override fun isOnline(): Boolean {
        return this.available
    }

    override fun onDeviceRemoved(device: Device) {
        this.device = device

        // Rebuilds capability from the stored XML. Empty XML keeps the current capability, and a
        // parse error is only printed.
        try {
            if (this.capabilityXml.isNotEmpty()) {
                this.capability = CopyCapabilityParser().parse(device.name, this.capabilityXml)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPriority(): Int {
        return priority
    }

    fun setAvailable(available: Boolean) {
        this.available = available
    }

    fun refreshCapability(device: Device) {
        try {
            val network = device.connector.network
            val client = PhoenixClientImpl(network)
            val host = device.connector.host
            val request = PhoenixDeviceInfoCopyCapabilityCommand()
            val response = client.execute(host, request)
            // Only a 200 response replaces the stored XML, so a failed request leaves the previous
            // XML to be parsed again.
            if (response.code == 200) {
                this.capabilityXml = response.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.onDeviceRemoved(device)
    }
}
