/*
 * Mutable holder of scan options; every field is nullable, defaults to null, and size, resolution
 * and color take arrays.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanResolution

class ScanSettingInfo(
    var size: Array<ScanMediaSize>? = null,
    var dpi: Array<ScanResolution>? = null,
    var color: Array<ScanColor>? = null,
    var cdcopy: Boolean? = null
)
