/*
 * Carries an Excel file to convert, plus the request-wide paper size, scaling type and orientation
 * and the per-sheet printer settings, on top of the shared ConvertRequest fields that the
 * conversion client reads.
 */
package app.office

import office.analyze.ExcelPrinterSetting
import com.obvovan.officerenderer.server.Excel2ImageOrientation
import com.obvovan.officerenderer.server.Excel2ImagePaperSize
import com.obvovan.officerenderer.server.Excel2ImageScalingType
import java.io.File

class ExcelRequest(
    excelFile: File,
    cacheDir: File,
    width: Int,
    height: Int,
    val paperSize: Excel2ImagePaperSize,
    val scalingType: Excel2ImageScalingType,
    val orientation: Excel2ImageOrientation,
    val excelPrinterSettings: List<ExcelPrinterSetting>,
    fileId: String = "",
    convertId: String = ""
) : ConvertRequest(excelFile, cacheDir, width, height, fileId, convertId)
