/*
 * Holds intent extra keys, each made of DeviceSwitchActivity's qualified name plus a suffix, and
 * exposed as plain Java fields.
 */
package com.obvovan.mfc.ralvirex.view.device

object DeviceSwitchExtras {
    @JvmField
    val DEVICE_CAP_EXTRA = DeviceSwitchActivity::class.qualifiedName + ".extra.devicecap"
    @JvmField
    val DEVICE_MODIFY_EXTRA = DeviceSwitchActivity::class.qualifiedName + ".extra.devicemodify"
}
