/*
 * Base for status errors, passing its codes to DeviceException with a fixed 7.
 */
package com.galbeza.bloomsdk.status

import com.galbeza.bloomsdk.device.DeviceException

open class StatusException(
    crb: Byte
    , reason: Int, msg: String, e: Exception?)
    : DeviceException(msg, crb, 7, reason, e)
