package com.obvovan.mfc.ralvirex.mock

import com.galbeza.bloomsdk.device.Device

/**
 * 仮想端末を生成します。
 */
interface VirtualDeviceInjector {

    /**
     * 仮想端末を生成します。
     */
    fun inject()

    /**
     * 仮想端末一覧を取得します。
     */
    val virtualDevices: List<Device>
}
