@file:JvmName("DeviceInfoReplacementKt")

package com.obvovan.mfc.ralvirex.model.notification

import com.galbeza.bloomsdk.status.SuppliesColor

// Only black, cyan, magenta and yellow have a short name; other colors map to null.
internal fun SuppliesColor.getShortName(): String? {
    // getLowColorString drops null names, so other colors never appear in (SupplyLow).
    return when (this) {
        SuppliesColor.BLACK -> "BK"
        SuppliesColor.CYAN -> "C"
        SuppliesColor.MAGENTA -> "M"
        SuppliesColor.YELLOW -> "Y"
        else -> null
    }
}
