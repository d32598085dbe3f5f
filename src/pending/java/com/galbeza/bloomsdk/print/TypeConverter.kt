/*
 * Translates Excel print settings between the print-side types and the rasterizer extension pack's
 * types. Three private ArrayMaps hold the forward mappings for orientation, paper size and
 * scaling. Forward lookups index these maps directly. The reverse lookups for orientation and
 * paper size scan the same maps for a matching value, so one table serves both directions. Every
 * lookup that misses returns a fixed default instead of failing. Converting a document walks each
 * sheet, translates only orientation and paper size, and copies the other sheet fields unchanged.
 */
package com.galbeza.bloomsdk.print

import android.util.ArrayMap
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.galbeza.bloomsdk.print.excel.PrintExcelSheetInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelOrientation
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelPaperSize
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelScalingType
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelSheetInfo

object TypeConverter {
    private val toExcelOrientationMap =
        ArrayMap<PrintOrientation, ExcelOrientation>().apply {
            put(PrintOrientation.Portrait, ExcelOrientation.Portrait)
            put(PrintOrientation.Landscape, ExcelOrientation.Landscape)
        }

    /**
     * Each value appears only once, so the reverse scan in toPrintMediaSize finds a single key.
     * HALF_LETTER pairs with xlPaperStatement, and UNDEFINED pairs with xlPaperUnknown, which is
     * also the forward fallback.
     */
    private val toXlsPaperSizeMap =
        ArrayMap<PrintMediaSize, ExcelPaperSize>().apply {
            put(PrintMediaSize.A3, ExcelPaperSize.xlPaperA3)
            put(PrintMediaSize.A4, ExcelPaperSize.xlPaperA4)
            put(PrintMediaSize.A5, ExcelPaperSize.xlPaperA5)
            put(PrintMediaSize.A6, ExcelPaperSize.xlPaperA6)
            put(PrintMediaSize.C5, ExcelPaperSize.xlPaperEnvelopeC5)
            put(PrintMediaSize.DL, ExcelPaperSize.xlPaperEnvelopeDL)
            put(PrintMediaSize.EXECUTIVE, ExcelPaperSize.xlPaperExecutive)
            put(PrintMediaSize.FOLIO, ExcelPaperSize.xlPaperFolio)
            put(PrintMediaSize.LEDGER, ExcelPaperSize.xlPaperLedger)
            put(PrintMediaSize.LEGAL, ExcelPaperSize.xlPaperLegal)
            put(PrintMediaSize.LETTER, ExcelPaperSize.xlPaperLetter)
            put(PrintMediaSize.HALF_LETTER, ExcelPaperSize.xlPaperStatement)
            put(PrintMediaSize.UNDEFINED, ExcelPaperSize.xlPaperUnknown)
        }

    private val toExcelScalingTypeMap =
        ArrayMap<PrintExcelScaling, ExcelScalingType>().apply {
            put(PrintExcelScaling.UseOriginalSetting, ExcelScalingType.UseOriginalSetting)
            put(PrintExcelScaling.FitTo1Page, ExcelScalingType.FitTo1Page)
            put(PrintExcelScaling.FitTo1PageWide, ExcelScalingType.FitTo1PageWide)
            put(PrintExcelScaling.FitTo1PageTall, ExcelScalingType.FitTo1PageTall)
            put(PrintExcelScaling.NoScaling, ExcelScalingType.NoScaling)
        }

    /**
     * Keeps every sheet, blank or not, and leaves a null sheet list null; the page total and both
     * ids copy across as they are.
     */
    fun PrintDocumentInfo.toDocumentInfo() =
        DocumentInfo(totalPageCount,
            excelSheetInfoList?.map { it.toExcelSheetInfo() },
            fileId,
            convertId)

    /**
     * With the default skipBlankSheet, sheets with pageCount zero or below are dropped, but
     * totalPageCount is copied without recounting. For example, sheets of 3 and 0 pages give one
     * sheet and keep the incoming total. Passing false keeps all sheets, and a null list stays
     * null.
     */
    fun DocumentInfo.toPrintDocumentInfo(skipBlankSheet: Boolean = true) =
        PrintDocumentInfo(totalPageCount,
            excelSheetInfoList?.filter { !skipBlankSheet || it.pageCount > 0 }
                ?.map { it.toPrintExcelSheetInfo() },
            fileId,
            convertId)

    private fun PrintExcelSheetInfo.toExcelSheetInfo() =
        ExcelSheetInfo(
            pageCount,
            pageStart,
            pageEnd,
            orientation.toExcelOrientation(),
            paperSize.toExcelPaperSize(),
            scalingMode,
            scalingPageX,
            scalingPageY,
            scalingRanges,
            sheetEnabled,
            sheetName)

    private fun ExcelSheetInfo.toPrintExcelSheetInfo() =
        PrintExcelSheetInfo(
            pageCount,
            pageStart,
            pageEnd,
            orientation.toPrintOrientation(),
            paperSize.toPrintMediaSize(),
            scalingMode,
            scalingPageX,
            scalingPageY,
            scalingRanges,
            sheetEnabled,
            sheetName)

    /**
     * A PrintOrientation with no entry becomes Portrait.
     */
    fun PrintOrientation.toExcelOrientation() =
        toExcelOrientationMap[this] ?: ExcelOrientation.Portrait

    /**
     * Linear scan over the forward table. The return inside the inline forEach leaves this
     * function at the first entry whose value matches; a value that matches nothing gives
     * Portrait.
     */
    private fun ExcelOrientation.toPrintOrientation(): PrintOrientation {
        toExcelOrientationMap.forEach { (k, v) ->
            if (v == this) {
                return k
            }
        }
        return PrintOrientation.Portrait
    }

    private fun PrintMediaSize.toExcelPaperSize() =
        toXlsPaperSizeMap[this] ?: ExcelPaperSize.xlPaperUnknown

    /**
     * Same reverse scan as toPrintOrientation: xlPaperEnvelopeDL returns DL, and any Excel size
     * absent from the table returns UNDEFINED.
     */
    private fun ExcelPaperSize.toPrintMediaSize(): PrintMediaSize {
        toXlsPaperSizeMap.forEach { (k, v) ->
            if (v == this) {
                return k
            }
        }
        return PrintMediaSize.UNDEFINED
    }

    /**
     * Unmapped scaling values fall back to UseOriginalSetting; this object has no reverse lookup
     * for scaling.
     */
    fun PrintExcelScaling.toExcelScaling() =
        toExcelScalingTypeMap[this] ?: ExcelScalingType.UseOriginalSetting

}
