/*
 * Maps the SDK scan resolution to the app's; the four listed values match by name, and any other
 * falls back to res300.
 */
package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.scan.ScanResolution
import com.obvovan.mfc.ralvirex.model.scan.Resolution

fun ScanResolution.toResolution(): Resolution = when(this) {
    ScanResolution.res100 -> Resolution.res100
    ScanResolution.res150 -> Resolution.res150
    ScanResolution.res200 -> Resolution.res200
    ScanResolution.res300 -> Resolution.res300
    else -> Resolution.res300
}
