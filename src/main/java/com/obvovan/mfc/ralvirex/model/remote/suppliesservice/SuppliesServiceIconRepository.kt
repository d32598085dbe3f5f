/*
 * Contract for fetching a device service icon through a callback, plus a default icon.
 */
package com.obvovan.mfc.ralvirex.model.remote.suppliesservice

import android.graphics.drawable.Drawable

interface SuppliesServiceIconRepository {
    fun request(deviceID: String, serviceId: String, callback: (Drawable) -> Unit)
    val defaultIcon: Drawable
}
