/*
 * Base exception for initial-installation errors; it passes 13 to DeviceException for every
 * subclass.
 */
package com.galbeza.bloomsdk.initialinstallation

import com.galbeza.bloomsdk.device.DeviceException

open class InitialInstallationException(subCode: Byte, internal: Int, msg: String, e: Exception?) : DeviceException(msg, subCode, 13, internal, e)
