/*
 * Callback receiving either a found device or an error notification with no detail.
 */
package com.obvovan.mfc.ralvirex.model.setup

import com.galbeza.bloomsdk.device.Device

interface GetDeviceListener {
    fun onDeviceArrived(device: Device)
    fun onError()
}
