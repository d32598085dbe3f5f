package app.rasterizer.office

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import java.io.File

/**
 * A request to analyze an office document (the Excel sheet list and its thumbnails):
 * OfficeRasterizer sends it as a whole-document request. cacheKey and prefix are the fileId and
 * convertId of an earlier upload and conversion, blank for a new one.
 */
class OfficeRasterizerParams(
    file: File,
    cacheDir: File,
    dpiX: Int,
    dpiY: Int,
    cacheKey: String,
    prefix: String,
    format: RasterizeFormat
) : BaseRasterizeRequest(file, cacheDir, dpiX, dpiY, cacheKey, prefix, format)
