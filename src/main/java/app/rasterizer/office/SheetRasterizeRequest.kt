/*
 * Asks for sheets to be rasterized to PNG at 300 DPI on both axes, adding paper size, scaling
 * type, orientation and the chosen sheet list, with an empty convert id.
 */
package app.rasterizer.office

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.obvovan.officerenderer.ExcelScalingType
import java.io.File

class SheetRasterizeRequest(
    srcFile: File,
    cacheDir: File,
    paperSize: RasterizePaperSize,
    scalingType: ExcelScalingType,
    orientation: RasterizeOrientation,
    excelSheetsInfo: List<ExcelSheetInfo>,
    fileId: String
) : BaseRasterizeRequest(srcFile, cacheDir, DEFAULT_PRINTING_DPI, DEFAULT_PRINTING_DPI, fileId, "", RasterizeFormat.PNG) {

    companion object {
        /**
         * Used for both dpiX and dpiY, so every sheet request gets the same output resolution.
         */
        const val DEFAULT_PRINTING_DPI: Int = 300
    }

    val paperSize: RasterizePaperSize = paperSize
    val scalingType: ExcelScalingType = scalingType
    val orientation: RasterizeOrientation = orientation
    val sheets: List<ExcelSheetInfo> = excelSheetsInfo


}
