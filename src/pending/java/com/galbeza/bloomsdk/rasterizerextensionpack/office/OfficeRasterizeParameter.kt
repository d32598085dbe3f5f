/*
 * Holds the office rasterize settings (DPI per axis, optional spreadsheet settings, output format
 * defaulting to JPEG) and passes zeros and false to the base parameter.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeFormat
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import java.io.File

class OfficeRasterizeParameter(
    officeFile: File,
    cacheDir: File,
    val dpiX: Int,
    val dpiY: Int,
    val excelParameter: ExcelParameter? = null,
    val outputFormat: RasterizeFormat = RasterizeFormat.JPEG
) : RasterizeParameter(officeFile, cacheDir, 0, 0, false)
