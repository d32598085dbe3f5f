/*
 * Maps the SDK scan color to the app's tone mode; the three known values match by name and any
 * other becomes full color.
 */
package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.scan.ScanColor
import com.obvovan.mfc.ralvirex.model.scan.ToneColorMode

fun ScanColor.toToneColorMode(): ToneColorMode {
    return when (this) {
        ScanColor.FULL_COLOR -> ToneColorMode.FULL_COLOR
        ScanColor.GRAYSCALE -> ToneColorMode.GRAYSCALE
        ScanColor.BLACK_AND_WHITE -> ToneColorMode.BLACK_AND_WHITE
        else -> ToneColorMode.FULL_COLOR
    }
}
