/*
 * Starts with an empty device list; inject does nothing, so the list changes only when
 * virtualDevices is assigned.
 */
package com.obvovan.mfc.ralvirex.mock

import android.content.Context
import com.galbeza.bloomsdk.device.Device

/**
 * 仮想端末を生成します。
 */
class VirtualDeviceInjectorImpl(val context: Context) : VirtualDeviceInjector {

    override var virtualDevices: List<Device> = emptyList()

    override fun inject() {
        // 本実装では何もしない
    }
}
