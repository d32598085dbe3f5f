/*
 * Bundles the output and printable areas, the layout and scaling choice with bitmap encoding
 * settings, defaulting to ARGB_8888 pixels, PNG and quality 100.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap
import android.graphics.Rect
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintLayout

/**
 * Only outputArea may be null.
 */
data class LayoutOption(
    val outputArea: Rect?,
    val printableArea: Rect,
    val layout: PrintLayout,
    val scalingType: PrintScalingType,
    val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    val quality: Int = 100
)
