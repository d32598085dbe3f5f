/*
 * Adds a fixed Byte identifier, 0x8, to the companion object of DeviceException.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.device.DeviceException

val DeviceException.Companion.ID_COPY: Byte
    get() = 0x8
