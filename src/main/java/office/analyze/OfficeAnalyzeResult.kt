/*
 * Gson model of a document analysis. It holds the total page count, per-sheet printer settings for
 * spreadsheets, and a private error code and detail. The error fields are visible only through
 * equals, hashCode and toString.
 */
package office.analyze

import com.google.gson.annotations.SerializedName

class OfficeAnalyzeResult {
	@SerializedName("errorCode")
	private var errorCode: String? = null

	@SerializedName("errorDetail")
	private var errorDetail: String? = null

	@SerializedName("ExcelPrinterSettingList")
	var excelPrinterSettingList: List<ExcelPrinterSetting>? = null
		private set

	/**
	 * The no-argument constructor keeps the 0 initializer, so a missing TotalPageCount key reads
	 * as 0.
	 */
	@SerializedName("TotalPageCount")
	var totalPageCount = 0
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OfficeAnalyzeResult) return false

		if (errorCode != other.errorCode) return false
		if (errorDetail != other.errorDetail) return false
		// Lists compare element by element, using the ExcelPrinterSetting data class equality.
		if (excelPrinterSettingList != other.excelPrinterSettingList) return false
		if (totalPageCount != other.totalPageCount) return false

		return true
	}

	override fun hashCode(): Int {
		var result = errorCode?.hashCode() ?: 0
		result = 31 * result + (errorDetail?.hashCode() ?: 0)
		result = 31 * result + (excelPrinterSettingList?.hashCode() ?: 0)
		result = 31 * result + totalPageCount
		return result
	}

	override fun toString(): String {
		return "OfficeAnalyzeResult(errorCode=$errorCode, errorDetail=$errorDetail, excelPrinterSettingList=$excelPrinterSettingList, totalPageCount=$totalPageCount)"
	}
}
