/*
 * A GET command on device_info asking for the copy capability.
 */
package com.galbeza.bloomsdk.copy.phoenix

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class PhoenixDeviceInfoCopyCapabilityCommand :
    PhoenixCommand("GET", null,null, "device_info?src=capability&name=copy",null){
}
