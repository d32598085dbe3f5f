/*
 * Scans for setup devices of a given model and reports through a callback.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.galbeza.bloomsdk.wlansetup.Model

interface WAW3Scanner {
    fun scan(target: Model, callback: (success: Boolean, exception: Exception?) -> Unit)

    val available: Boolean

    val detectedDevices : Array<WAW3Device>
}
