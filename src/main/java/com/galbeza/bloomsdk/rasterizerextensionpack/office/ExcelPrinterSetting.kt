/*
 * Holds per-sheet printer settings that Gson reads from the capitalised JSON keys given in each
 * @SerializedName. The Int orientation and the String paper size have the types that
 * ExcelOrientation.valueOf and ExcelPaperSize.nameOf accept.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.google.gson.annotations.SerializedName

data class ExcelPrinterSetting(
    @SerializedName("PageCount") val pageCount: Int,
    @SerializedName("PageCountRange") val pageCountRange: String,
    @SerializedName("PageOrientation") val pageOrientation: Int,
    @SerializedName("PaperSize") val paperSize: String,
    @SerializedName("ScalingMode") val scalingMode: Int,
    @SerializedName("ScalingPageX") val scalingPageX: Int,
    @SerializedName("ScalingPageY") val scalingPageY: Int,
    @SerializedName("ScalingRanges") val scalingRanges: Int,
    @SerializedName("SheetEnabled") val sheetEnabled: Boolean,
    @SerializedName("SheetName") val sheetName: String,
)
