/*
 * Scaling choices for spreadsheet printing, from the original setting to fitting to one page.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintExcelScaling {
    UseOriginalSetting,
    FitTo1Page,
    FitTo1PageWide,
    FitTo1PageTall,
    NoScaling
}
