/*
 * Observable contract: update refreshes service information for a device, exposed as a
 * string-keyed map, and a purchase URL is built from supplies status.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.model.observable.Observable

interface OnlineServiceChecker: Observable {
    val onlineServiceInfo: HashMap<String, Array<OnlineServiceInfo>>

    fun update(service: OnlineService, device: Device)
    fun getBuyGenuineUrl(device: Device, status: SuppliesStatus): String
}
