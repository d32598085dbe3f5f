/*
 * Carries a setup device's IP address, MAC address and node name.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

class SetupDeviceInfo(val ipAddress: String,
                      val macAddress: String,
                      val nodeName: String)
