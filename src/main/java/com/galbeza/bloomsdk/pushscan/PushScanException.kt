/*
 * Maps onto DeviceException, always passing 3 between errorCode and detail.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.device.DeviceException

open class PushScanException(
    errorCode: Byte,
    detail: Int,
    msg: String,
    cause: Exception?
) : DeviceException(msg, errorCode, 3, detail, cause)
