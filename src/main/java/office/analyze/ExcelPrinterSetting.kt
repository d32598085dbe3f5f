/*
 * Gson model of one sheet's print setup. Each property is read from the PascalCase JSON key named
 * in its annotation, and the data class gives value equality, which list comparisons in the
 * analysis result rely on.
 */
package office.analyze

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
