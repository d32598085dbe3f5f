/*
 * Device exception for remote status failures, passing the fixed value 5 between type and code to
 * DeviceException.
 */
package com.galbeza.bloomsdk.remotestatus

import com.galbeza.bloomsdk.device.DeviceException

open class RemoteStatusException(type: Byte, code: Int, msg: String, cause: Exception?) :
    DeviceException(msg, type, 5, code, cause)
