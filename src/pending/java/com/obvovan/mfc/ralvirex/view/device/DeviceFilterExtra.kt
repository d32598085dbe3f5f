/*
 * Intent extra key names, each built from DeviceSwitchActivity's simple class name plus a fixed
 * suffix.
 */
package com.obvovan.mfc.ralvirex.view.device

object DeviceFilterExtra {
    @JvmStatic
    val EXTRA_DEVICE_CAP: String? = DeviceSwitchActivity::class.simpleName + ".extra.devicecap"
    @JvmStatic
    val EXTRA_CAN_MODIFY: String? = DeviceSwitchActivity::class.simpleName + ".extra.devicemodify"
}
