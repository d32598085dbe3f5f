/*
 * Builds rasterizer settings for an Excel sheet by translating between the rasterizer SDK's
 * orientation and paper-size enums and the office renderer's Excel2Image enums. toRasterizeParams
 * parses the page range, matches the raw orientation and paper-size values against Excel2Image
 * constants, converts each match to its rasterizer counterpart, and copies the scaling and sheet
 * fields unchanged into an ExcelSheetInfo. No state is shared and the calls need no order.
 */
package app.excel.rasterize

import app.rasterizer.office.ExcelSheetInfo
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.obvovan.officerenderer.server.Excel2ImageOrientation
import com.obvovan.officerenderer.server.Excel2ImagePaperSize
import office.analyze.ExcelPrinterSetting

/**
 * The when has no else branch, so a new RasterizeOrientation constant stops this from compiling
 * until it is mapped.
 */
fun RasterizeOrientation.toExcelOrientation() = when (this) {
    RasterizeOrientation.PORTRAIT -> Excel2ImageOrientation.PORTRAIT
    RasterizeOrientation.LANDSCAPE -> Excel2ImageOrientation.LANDSCAPE
}

// The page range is given as "start-end"; missing or non-numeric parts become 0.
fun ExcelPrinterSetting.toRasterizeParams() =
    this.pageCountRange.split("-").run {
        // The first piece is the start and the last piece is the end: "3-7" gives 3 and 7, "5"
        // gives 5 and 5, and "x-9" gives 0 and 9.
        ExcelSheetInfo(
        pageCount = this@toRasterizeParams.pageCount,
        pageStart = firstOrNull()?.toIntOrNull() ?: 0,
        pageEnd = (if (isEmpty()) null else this[this.size - 1])?.toIntOrNull()
            ?: 0,
        orientation = (Excel2ImageOrientation.values()
            .firstOrNull { it.value == this@toRasterizeParams.pageOrientation }
            ?: Excel2ImageOrientation.PORTRAIT).let {
            // An unmatched pageOrientation value has already fallen back to PORTRAIT, so this
            // mapping sees only a real constant.
            when (it) {
                Excel2ImageOrientation.PORTRAIT -> RasterizeOrientation.PORTRAIT
                Excel2ImageOrientation.LANDSCAPE -> RasterizeOrientation.LANDSCAPE
            }
        },
        paperSize = (Excel2ImagePaperSize.values()
            .firstOrNull { it.id == this@toRasterizeParams.paperSize }
            ?: Excel2ImagePaperSize.XlPaperUnknown).let {
            // The setting's paperSize is matched by id. An unknown id becomes XlPaperUnknown and
            // reaches the else branch, as do recognised sizes not listed here, giving UNDEFINED.
            when (it) {
                Excel2ImagePaperSize.XlPaperLetter -> RasterizePaperSize.LETTER
                Excel2ImagePaperSize.XlPaperLegal -> RasterizePaperSize.LEGAL
                Excel2ImagePaperSize.XlPaperExecutive -> RasterizePaperSize.EXECUTIVE
                Excel2ImagePaperSize.XlPaperLedger -> RasterizePaperSize.LEDGER
                Excel2ImagePaperSize.XlPaperA3 -> RasterizePaperSize.A3
                Excel2ImagePaperSize.XlPaperA4 -> RasterizePaperSize.A4
                Excel2ImagePaperSize.XlPaperA5 -> RasterizePaperSize.A5
                Excel2ImagePaperSize.XlPaperA6 -> RasterizePaperSize.A6
                Excel2ImagePaperSize.XlPaperB4 -> RasterizePaperSize.JIS_B4
                Excel2ImagePaperSize.XlPaperB5 -> RasterizePaperSize.JIS_B5
                // Statement paper is mapped to HALF_LETTER, and B4 and B5 above are mapped to the
                // JIS sizes.
                Excel2ImagePaperSize.XlPaperStatement -> RasterizePaperSize.HALF_LETTER
                Excel2ImagePaperSize.XlPaperFolio -> RasterizePaperSize.FOLIO
                Excel2ImagePaperSize.XlPaperEnvelopeC5 -> RasterizePaperSize.C5
                Excel2ImagePaperSize.XlPaperEnvelopeDL -> RasterizePaperSize.DL
                else -> RasterizePaperSize.UNDEFINED
            }
        },
        scalingMode = this@toRasterizeParams.scalingMode,
        scalingPageX = this@toRasterizeParams.scalingPageX,
        scalingPageY = this@toRasterizeParams.scalingPageY,
        scalingRanges = this@toRasterizeParams.scalingRanges,
        sheetEnabled = this@toRasterizeParams.sheetEnabled,
        sheetName = this@toRasterizeParams.sheetName,
        thumbnail = ""
    )
    }
