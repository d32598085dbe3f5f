/*
 * Converts between the Excel sheet info used by callers and the printer setting form, and wraps an
 * office document's settings into a DocumentInfo. The two sheet conversions mirror each other. The
 * start and end pages travel as one "start-end" string, which parsePageRange splits back into two
 * numbers. Orientation and paper size are carried as plain values and looked up again on the way
 * back.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo

object TypeConverter {
  fun toExcelPrinterSetting(excelSheetInfo: ExcelSheetInfo): ExcelPrinterSetting {
    return ExcelPrinterSetting(
      pageCount = excelSheetInfo.pageCount,
      pageCountRange = excelSheetInfo.pageStart.toString() + "-" + excelSheetInfo.pageEnd.toString(),
      pageOrientation = excelSheetInfo.orientation.value,
      paperSize = excelSheetInfo.paperSize.name,
      scalingMode = excelSheetInfo.scalingMode,
      scalingPageX = excelSheetInfo.scalingPageX,
      scalingPageY = excelSheetInfo.scalingPageY,
      scalingRanges = excelSheetInfo.scalingRanges,
      sheetEnabled = excelSheetInfo.sheetEnabled,
      sheetName = excelSheetInfo.sheetName
    )
  }

  fun toExcelSheetInfo(excelPrinterSetting: ExcelPrinterSetting): ExcelSheetInfo {
    // The page range makes a round trip: pageStart 3 and pageEnd 7 are written as "3-7" and parse
    // back to (3, 7).
    val rangePair = parsePageRange(excelPrinterSetting.pageCountRange);
    return ExcelSheetInfo(
      pageCount = excelPrinterSetting.pageCount,
      pageStart = rangePair.first,
      pageEnd = rangePair.second,
      orientation = ExcelOrientation.valueOf(excelPrinterSetting.pageOrientation),
      paperSize = ExcelPaperSize.nameOf(excelPrinterSetting.paperSize),
      scalingMode = excelPrinterSetting.scalingMode,
      scalingPageX = excelPrinterSetting.scalingPageX,
      scalingPageY = excelPrinterSetting.scalingPageY,
      scalingRanges = excelPrinterSetting.scalingRanges,
      sheetEnabled = excelPrinterSetting.sheetEnabled,
      sheetName = excelPrinterSetting.sheetName,
    )
  }

  /**
   * A null settings list stays null rather than becoming empty, and each entry is converted
   * through toExcelSheetInfo.
   */
  fun toDocumentInfo(documentInfo: OfficeDocumentInfo): DocumentInfo {
    return DocumentInfo(
      totalPageCount = documentInfo.totalPageCount,
      sheetPageInfo = documentInfo.excelPrinterSettingList?.map { toExcelSheetInfo(it) })
  }

  private fun parsePageRange(range: String): Pair<Int, Int> {
    val splitValues = range.split("-")
    // Only a split into exactly two parts is parsed, so "5" or "-2-4" (three parts) falls through
    // to (0, 0). A non-numeric part makes toInt throw NumberFormatException.
    if (splitValues.size == 2) {
      val start = splitValues[0].toInt()
      val end = splitValues[1].toInt()
      return Pair(start, end)
    }
    return Pair(0, 0)
  }

}
