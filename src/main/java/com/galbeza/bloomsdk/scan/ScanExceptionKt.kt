/*
 * Adds the constant ID_SCAN, with value 6, to DeviceException's companion object.
 */
package com.galbeza.bloomsdk.scan

import com.galbeza.bloomsdk.device.DeviceException

val DeviceException.Companion.ID_SCAN: Byte
    get() = 6
