/*
 * Settings for rendering a text file to PNG pages: pixel size, dpi and margins, plus a fixed "%s"
 * label format, the default typeface and a 10-point font.
 */
package rasterizer.text

import android.graphics.Rect
import android.graphics.Typeface
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import java.io.File
import rasterizer.RasterizeParameter

class TextRasterizeParameter(
    textFile: File,
    cacheDir: File,
    width: Int,
    height: Int,
    val dpi: Int,
    val margins: Rect
) : RasterizeParameter(textFile, cacheDir, width, height, false, RasterizeFormat.PNG) {
    val labelFormat: String = "%s"
    val typeface: Typeface = Typeface.DEFAULT
    val fontSize: Float = 10f
}
