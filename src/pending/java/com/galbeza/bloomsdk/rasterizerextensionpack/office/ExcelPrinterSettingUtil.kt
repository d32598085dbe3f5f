/*
 * Rewrites per-sheet Excel print settings with a chosen paper size, orientation and scaling type,
 * then serializes a list of settings into nested PropertySettings XML text. setExcelPrinterSetting
 * produces a new list, and toXmlPropertySettings walks any such list, handing each sheet to
 * toXmlPropertySetting. That function emits one ExcelSheet element and leaves out each field that
 * holds the unknown marker. The object keeps only constants, so the functions share no state and
 * can be called in any order.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

object ExcelPrinterSettingUtil {

    /**
     * The break after every element is a lone line feed.
     */
    private const val toXmlCRLF = "\n"
    private const val closeTag = "</PropertySetting>$toXmlCRLF"
    /**
     * Marks a numeric field as unset; a field equal to -1 is left out of the XML.
     */
    private const val rcUnknown = -1
    /**
     * Page count for the unbounded axis in the fit-wide and fit-tall modes; 32767 is the largest
     * signed 16-bit value.
     */
    private const val maxPages = 32767
    private const val dq = "\""
    /**
     * Mode codes 0 and 1; they are also reused as plain 0 and 1 for page counts and ranges below.
     */
    private const val scalingModePercent = 0
    private const val scalingModePages = 1

    /**
     * Returns a new list in input order and does not change the input. Disabled sheets pass
     * through as the same objects. Every enabled sheet gets the given orientation, and gets the
     * paper size unless it is xlPaperUnknown.
     */
    internal fun setExcelPrinterSetting(
        excelPrinterSettings: List<ExcelPrinterSetting>,
        paperSize: ExcelPaperSize,
        orientation: ExcelOrientation,
        scalingType: ExcelScalingType
    ): List<ExcelPrinterSetting> {
        val newSettings = mutableListOf<ExcelPrinterSetting>()

        excelPrinterSettings.forEach { sheetSetting ->

            // keep disabled sheet unchanged
            if (!sheetSetting.sheetEnabled) {
                newSettings.add(sheetSetting)
                return@forEach
            }

            // init parameters
            var scalingModeParam = sheetSetting.scalingMode
            var scalingPageXParam = sheetSetting.scalingPageX
            var scalingPageYParam = sheetSetting.scalingPageY
            var scalingRangesParam = sheetSetting.scalingRanges

            when (scalingType) {
                // Example: FitTo1Page gives mode 1, page X 1, page Y 1 and ranges 0.
                ExcelScalingType.FitTo1Page -> {
                    scalingModeParam = scalingModePages
                    scalingPageXParam = scalingModePages
                    scalingPageYParam = scalingModePages
                    scalingRangesParam = scalingModePercent
                }
                // Width is fixed at 1 page while height may grow to 32767 pages; FitTo1PageTall
                // below swaps the two.
                ExcelScalingType.FitTo1PageWide -> {
                    scalingModeParam = scalingModePages
                    scalingPageXParam = scalingModePages
                    scalingPageYParam = maxPages
                    scalingRangesParam = scalingModePercent
                }
                ExcelScalingType.FitTo1PageTall -> {
                    scalingModeParam = scalingModePages
                    scalingPageXParam = maxPages
                    scalingPageYParam = scalingModePages
                    scalingRangesParam = scalingModePercent
                }
                // Switches to percent mode at 100 and zeroes both page counts.
                ExcelScalingType.NoScaling -> {
                    scalingModeParam = scalingModePercent
                    scalingPageXParam = scalingModePercent
                    scalingPageYParam = scalingModePercent
                    scalingRangesParam = 100
                }
                else -> {}//nop
            }

            // pageCount and pageCountRange are copied from the old setting as they are.
            newSettings.add(
                ExcelPrinterSetting(
                    sheetSetting.pageCount,
                    sheetSetting.pageCountRange,
                    orientation.value,
                    if (paperSize == ExcelPaperSize.xlPaperUnknown) {
                        sheetSetting.paperSize
                    } else {
                        paperSize.name// ex. xlPaperA4
                    },
                    scalingModeParam,
                    scalingPageXParam,
                    scalingPageYParam,
                    scalingRangesParam,
                    sheetSetting.sheetEnabled,
                    sheetSetting.sheetName
                )
            )
        }
        return newSettings
    }

    /**
     * An empty list yields only the open and close tags. Each sheet chunk already ends in a line
     * feed, so the extra one here leaves a blank line after each sheet.
     */
    internal fun toXmlPropertySettings(excelPrinterSettings: List<ExcelPrinterSetting>): String =
        StringBuffer().apply {
            append("<PropertySettings Name=\"ExcelPrintSettings\">")
            append(toXmlCRLF)
            excelPrinterSettings.forEach {
                append(toXmlPropertySetting(it))
                append(toXmlCRLF)
            }
            append("</PropertySettings>")
            append(toXmlCRLF)
        }.toString()

    /**
     * Emits the sheet name attribute, then sheetEnabled, then scaling mode, ranges, page X, page
     * Y, orientation and paper size in that fixed order.
     */
    private fun toXmlPropertySetting(excelPrinterSetting: ExcelPrinterSetting): String =
        StringBuffer().apply {
            // open tag
            append("<ExcelSheet Name=\"")
            // & must be replaced first. Otherwise the entities added later, such as &quot;, would
            // be escaped again into &amp;quot;. An empty name is written as (null).
            append(
                if (excelPrinterSetting.sheetName.isNotEmpty()) {
                    // escape characters that would break the attribute value
                    excelPrinterSetting.sheetName
                        .replace("&", "&amp;")
                        .replace("\"", "&quot;")
                        .replace("<", "&lt;")
                        .replace(">", "&gt;")
                } else "(null)"
            )
            append("\">")
            append(toXmlCRLF)
            // ExcelPrintSettingSheetEnabled
            append("<PropertySetting Name=\"ExcelPrintSettingSheetEnabled\">")
            // sheetEnabled is always written, quoted, as true or false.
            append(dq)
            append(excelPrinterSetting.sheetEnabled)
            append(dq)
            append(closeTag)
            // ExcelPrintSettingScalingMode
            if (excelPrinterSetting.scalingMode != rcUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingScalingMode\">")
                append(excelPrinterSetting.scalingMode)
                append(closeTag)
            }
            // ExcelPrintSettingScalingRanges
            if (excelPrinterSetting.scalingRanges != rcUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingScalingRanges\">")
                append(excelPrinterSetting.scalingRanges)
                append(closeTag)
            }
            // ExcelPrintSettingScalingPageX
            if (excelPrinterSetting.scalingPageX != rcUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingScalingPageX\">")
                append(excelPrinterSetting.scalingPageX)
                append(closeTag)
            }
            // ExcelPrintSettingScalingPageY
            if (excelPrinterSetting.scalingPageY != rcUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingScalingPageY\">")
                append(excelPrinterSetting.scalingPageY)
                append(closeTag)
            }
            // ExcelPrintSettingPageOrientation
            if (excelPrinterSetting.pageOrientation != rcUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingPageOrientation\">")
                append(excelPrinterSetting.pageOrientation)
                append(closeTag)
            }
            // ExcelPrintSettingPageSize
            if (ExcelPaperSize.nameOf(excelPrinterSetting.paperSize) != ExcelPaperSize.xlPaperUnknown) {
                append("<PropertySetting Name=\"ExcelPrintSettingPageSize\">")
                append(dq)
                append(excelPrinterSetting.paperSize)
                append(dq)
                append(closeTag)
            }

            // close tag
            append("</ExcelSheet>")
            append(toXmlCRLF)
        }.toString()

}
