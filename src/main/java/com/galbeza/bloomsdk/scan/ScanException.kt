/*
 * Base for scan errors, passing category, code and message to DeviceException, always with 6 as
 * its third argument.
 */
package com.galbeza.bloomsdk.scan

import com.galbeza.bloomsdk.device.DeviceException

open class ScanException(
    category: Byte,
    code: Int,
    message: String,
    cause: Exception?
) : DeviceException(message, category, 6, code, cause)
