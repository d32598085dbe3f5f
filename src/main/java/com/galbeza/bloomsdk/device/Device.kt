/*
 * Reads a device's identity and state over the connector and decides whether the device is usable.
 * update sends one batch of ids, and StatusResponseHandler writes the replies into the fields and
 * into Ref holders for the success flag and the table index. A nonzero index triggers a second
 * batch, whose replies FirmwareCheckHandler writes into statusText and level. Valid devices then
 * notify their DeviceInfo entries, lowest priority first.
 */
package com.galbeza.bloomsdk.device

import com.galbeza.bloomsdk.capability.BloomClient
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

open class Device(val functions: Array<DeviceInfo>, var connector: BloomClient) {
    var valid = false
    var status: Int? = null
    var level: Int = 0
    var model: String? = null
    var subnet: String? = null
    var hasFeature = false
    var name = ""
    var serialNumber = ""
    var manufacturer = ""
    var hostName = ""
    var ipAddress = ""
    var sysLocation = ""
    var statusText = ""
    var firmwareVersion = ""
    var ssid = ""

    /**
     * Character set of the device's texts; level holds its IANA id (prtLocalizationCharacterSet).
     */
    val charset: Charset
        get() = Charsets.fromIANACharset(level)

    /**
     * Returns false when a first-batch reply failed for any reason other than NO_SUCH. Validity
     * and exceptions thrown by callbacks do not change the result.
     */
    fun update(): Boolean = runBlocking {
        val success = Ref.BooleanRef()
        success.element = true
        val tableIndex = Ref.IntRef()
        connector.fetch(arrayOf(
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0", // Serial number
            "1.3.6.1.2.1.25.3.2.1.3.1", // Device name
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.17.0", // host name
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.24.0", // ip address
            "1.3.6.1.4.1.2435.2.3.9.1.1.7.0", // manufacturer
            "1.3.6.1.2.1.1.6.0", // SNMPv2::SNMP-MIB::SysLocation
            "1.3.6.1.2.1.43.5.1.1.2.1",
            "1.3.6.1.4.1.1240.2.3.4.1.1.0", // firmware version
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.83.1.0",
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.91.0"
        ), null, StatusResponseHandler(success, this@Device, tableIndex, 0))
        // The second request is only made when the first one reported a table index
        if (tableIndex.element != 0) {
            // For a table index of 3, both ids end in .3. The text reply goes to statusText, and
            // the code reply goes to level, which charset reads.
            val textOid = "1.3.6.1.2.1.43.7.1.1.3.1.${tableIndex.element}"
            val codeOid = "1.3.6.1.2.1.43.7.1.1.4.1.${tableIndex.element}"
            connector.fetch(arrayOf(textOid, codeOid), null, FirmwareCheckHandler(textOid, this@Device, codeOid))
        }
        updateValidity()
        if (valid && success.element) {
            for (function in functions.sortedWith(FunctionOrderComparator())) {
                try {
                    function.onDeviceUpdated(this@Device)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failing callback marks the device invalid, but the loop goes on and the
                    // returned flag stays the same.
                    valid = false
                }
            }
        }
        return@runBlocking success.element
    }

    fun updateValidity() {
        valid = serialNumber.length > 0 && manufacturer.length > 0 && name.length > 0
    }

    /**
     * Equality and hashCode use only the serial number, so devices not yet updated all have an
     * empty serial and count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Device && other.serialNumber == serialNumber
    }

    override fun hashCode(): Int {
        return serialNumber.hashCode()
    }

    override fun toString(): String {
        return "$name (${connector.host})"
    }
}
