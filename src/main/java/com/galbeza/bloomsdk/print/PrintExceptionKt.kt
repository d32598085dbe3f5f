/*
 * Adds an internal ID_PRINT byte, fixed at 2, to DeviceException's companion.
 */
@file:JvmName("PrintExceptionKt")

package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.device.DeviceException

internal val DeviceException.Companion.ID_PRINT: Byte
    get() = 2
