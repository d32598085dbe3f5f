package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.google.gson.annotations.SerializedName

/**
 * 函数info
 */
data class OfficeDocumentInfo(
    @SerializedName("errorCode")
    internal val errorCode: String,
    @SerializedName("errorDetail")
    internal val errorDetail: String,
    @SerializedName("ExcelPrinterSettingList")
    val excelPrinterSettingList: List<ExcelPrinterSetting>?,
    @SerializedName("TotalPageCount")
    val totalPageCount: Int

) {
}
