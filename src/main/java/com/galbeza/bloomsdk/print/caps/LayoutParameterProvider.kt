/*
 * Contract for producing a LayoutParameter for one image on one page and n-up slot, given the
 * sizes, the margin, the scaling type and the layout.
 */
package com.galbeza.bloomsdk.print.caps

import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType

interface LayoutParameterProvider {
    /**
     * The implementation shown holds this weakly, so callers must keep their own reference.
     */
    var layoutParameterListener: LayoutParameterListener?

    // phisicalSize : media size
    // printableSize : physicalSize - margin
    fun request(targetIndex: Int, pageIndex: Int, nupIndex: Int, imageSize: Size, physicalSize: Size, printableSize: Size, margin: Size, scalingType: PrintScalingType, layout: PrintLayout):
            LayoutParameter
}
