/*
 * Mutable holder of print options whose fields are all nullable and default to null, so callers
 * set only what they have; media size, type, margin and color take arrays, the rest single values.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintLabelDiameter
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintResolution

class PrintSettingInfo(
    var copies: Int ?= null,
    var size: Array<PrintMediaSize>? = null,
    var type: Array<PrintMediaType>? = null,
    var margin: Array<PrintMargin>? = null,
    var dpi: PrintResolution? = null,
    var color: Array<PrintColor>? = null,
    var cdcopy: Boolean? = null,
    var cdDiameter: PrintLabelDiameter? = null
)
