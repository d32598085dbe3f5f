/*
 * Holds a sheet-preview flag, true by default, and an optional, nullable list of printer settings.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

data class Excel2ImageParameter(
    val isSheetPreviewMode: Boolean = true,
    val excelPrinterSettings: List<ExcelPrinterSetting>? = null
)
