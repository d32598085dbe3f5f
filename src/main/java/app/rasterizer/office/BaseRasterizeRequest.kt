/*
 * Extends RasterizeParameter with horizontal and vertical DPI plus optional file and convert ids,
 * handing the parent fixed zeros and false for its other arguments.
 */
package app.rasterizer.office

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import rasterizer.RasterizeParameter
import java.io.File

open class BaseRasterizeRequest(
    srcFile: File,
    cacheDir: File,
    dpiX: Int,
    dpiY: Int,
    fileId: String?,
    convertId: String?,
    outputFormat: RasterizeFormat
) : RasterizeParameter(srcFile, cacheDir, 0, 0, false, outputFormat) {

    val dpiX: Int = dpiX
    val dpiY: Int = dpiY
    val fileId: String? = fileId
    val convertId: String? = convertId
}
