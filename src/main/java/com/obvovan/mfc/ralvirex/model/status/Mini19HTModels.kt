/*
 * Tells whether a device belongs to a fixed list of eight model names, matched by the device's
 * friendly name.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.extension.friendlyName

object Mini19HTModels {
    private val BH_MINI19_HTSL_MODEL_LIST =
            arrayOf("DCP-T220", "DCP-T225", "DCP-T226",
                    "DCP-T420W", "DCP-T425W", "DCP-T426W", "DCP-T428W",
                    "DCP-C421W")

    /**
     * Exact, case-sensitive string match; any other spelling returns false.
     */
    fun isBHmini19htslDevice(device: Device) : Boolean {
        return BH_MINI19_HTSL_MODEL_LIST.contains(device.friendlyName)
    }
}
