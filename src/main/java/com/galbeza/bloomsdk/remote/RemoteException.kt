/*
 * Subtype of DeviceException that passes on the message, major, a fixed 1, the code and the cause.
 */
package com.galbeza.bloomsdk.remote

import com.galbeza.bloomsdk.device.DeviceException

open class RemoteException(
    major:Byte,
    code: Int,
    msg: String,
    cause: Exception?
) : DeviceException(msg, major, 1, code, cause)
