/*
 * Bundles Excel conversion options with defaults: unknown paper size, original scaling, portrait,
 * preview off, no document info, and empty fileId and convertId. The preview default is false
 * here, whereas Excel2ImageParameter defaults it to true.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo

class ExcelParameter (
    val excelPaperSize: ExcelPaperSize = ExcelPaperSize.xlPaperUnknown,
    val excelScalingType: ExcelScalingType = ExcelScalingType.UseOriginalSetting,
    val excelOrientation: ExcelOrientation = ExcelOrientation.Portrait,
    val isSheetPreviewMode: Boolean = false,
    val documentInfo: DocumentInfo? = null,
    val fileId: String = "",
    val convertId: String = ""
) {}
