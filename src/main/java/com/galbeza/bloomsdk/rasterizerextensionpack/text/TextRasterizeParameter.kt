package com.galbeza.bloomsdk.rasterizerextensionpack.text

import android.graphics.Rect
import android.graphics.Typeface
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import java.io.File

class TextRasterizeParameter(
    textFile: File,
    cacheDir: File,
    outputWidth: Int,
    outputHeight: Int,
    antialias: Boolean,
    /**
     * resolution used to scale fontSize to pixels (fontSize * dpi / 72).
     * default: 300
     */
    var dpi: Int = 300,
    /**
     *  this value is used as footer format. null for no footer
     *  default: "%s"
     */
    var footer: String? = "%s",
    /**
     * text font
     * default: Typeface.DEFAULT
     */
    var font: Typeface = Typeface.DEFAULT,
    /**
     * text size
     * default: 10f
     */
    var fontSize: Float = 10f,
    /**
     * padding for each edge.
     * default: 36 on each edge
     */
    var padding: Rect = Rect(36, 36, 36, 36)
) : RasterizeParameter(textFile, cacheDir, outputWidth, outputHeight, antialias) {
    /**
     * Page numbers are 1-based, so index 0 with the default "%s" gives "1". A null footer gives an
     * empty string.
     */
    fun createFooter(index: Int) = footer?.let { String.format(it, index + 1) } ?: ""

    /**
     * Converts points to pixels. The defaults give 10 * 300 / 72, about 41.67 px.
     */
    fun getDimensionTextSize() = fontSize * dpi / 72
}
