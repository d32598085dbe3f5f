package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 * Page and print details for one sheet. Orientation, paper size and the enabled flag can change,
 * while the rest stay fixed.
 */
data class ExcelSheetInfo(
    val pageCount: Int,           // Number of pages
    val pageStart: Int,           // Start page number
    val pageEnd: Int,             // End page number
    var orientation: ExcelOrientation,
    var paperSize: ExcelPaperSize,
    val scalingMode: Int,
    val scalingPageX: Int,
    val scalingPageY: Int,
    val scalingRanges: Int,
    var sheetEnabled: Boolean,
    val sheetName: String
)
