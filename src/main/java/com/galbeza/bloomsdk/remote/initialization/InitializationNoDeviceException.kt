/*
 * Initialization exception with code 8 and location 2 that stores the device name through setData.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationNoDeviceException(deviceName: String): InitializationException(8, 2, "No Device") {
    init {
        setData(deviceName)
    }
}
