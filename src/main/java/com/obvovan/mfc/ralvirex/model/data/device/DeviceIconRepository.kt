/*
 * Delivers a device's icon through a callback and offers a default icon as a plain property.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.graphics.drawable.Drawable
import com.galbeza.bloomsdk.device.Device

interface DeviceIconRepository {

    val defaultIcon: Drawable

    fun request(device: Device, callback: (Drawable) -> Unit)

}
