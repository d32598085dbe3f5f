/*
 * Declares per-device flags for marking and checking counted events.
 */
package com.obvovan.mfc.ralvirex.model.data

import com.galbeza.bloomsdk.device.Device

interface Counter{
    fun opened(device: Device, countType: CountType)
    fun isOpened(device: Device, countType: CountType):Boolean
}
