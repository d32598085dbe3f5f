/*
 * Serial-number predicate: with matchType 0 the value must be a Device with the target's serial,
 * otherwise a String containing "serial_number=" followed by it.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device

class DeviceMatcher(private val target: Device, private val matchType: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return when (matchType) {
            0 -> (value as Device).serialNumber == target.serialNumber
            else -> (value as String).contains("serial_number=" + target.serialNumber)
        }
    }
}
