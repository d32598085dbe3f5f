/*
 * Base copy error that forwards reason and sub-reason to DeviceException with a fixed 8.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.device.DeviceException

open class CopyException(
    reason: Byte,
    subReason: Int,
    msg: String,
    cause: Exception?,
) :
    DeviceException(msg, reason, 8, subReason, cause)
