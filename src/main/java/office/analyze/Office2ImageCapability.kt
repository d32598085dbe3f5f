/*
 * Gson model of the conversion server's per-format limits for Excel, PowerPoint and Word, plus an
 * error code and detail. All values stay strings, so callers must parse any numbers themselves.
 * The private setters mean only Gson, writing fields reflectively, fills them in. The hand-written
 * equals, hashCode and toString cover all nine fields.
 */
package office.analyze

import com.google.gson.annotations.SerializedName

class Office2ImageCapability {
	/**
	 * errorCode, errorDetail and maxSize have no public getter; they are visible only through
	 * equals, hashCode and toString.
	 */
	@SerializedName("errorCode")
	private var errorCode: String? = null

	@SerializedName("errorDetail")
	private var errorDetail: String? = null

	@SerializedName("excelMaxPage")
	var excelMaxPage: String? = null
		private set

	@SerializedName("excelMaxSize")
	var excelMaxSize: String? = null
		private set

	@SerializedName("maxSize")
	private var maxSize: String? = null

	@SerializedName("powerpointMaxPage")
	var powerpointMaxPage: String? = null
		private set

	@SerializedName("powerpointMaxSize")
	var powerpointMaxSize: String? = null
		private set

	@SerializedName("wordMaxPage")
	var wordMaxPage: String? = null
		private set

	@SerializedName("wordMaxSize")
	var wordMaxSize: String? = null
		private set

	/**
	 * Two instances are equal only when all nine fields match, with null equal only to null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Office2ImageCapability) return false

		if (errorCode != other.errorCode) return false
		if (errorDetail != other.errorDetail) return false
		if (excelMaxPage != other.excelMaxPage) return false
		if (excelMaxSize != other.excelMaxSize) return false
		if (maxSize != other.maxSize) return false
		if (powerpointMaxPage != other.powerpointMaxPage) return false
		if (powerpointMaxSize != other.powerpointMaxSize) return false
		if (wordMaxPage != other.wordMaxPage) return false
		if (wordMaxSize != other.wordMaxSize) return false

		return true
	}

	/**
	 * Folds the same nine fields as equals with the multiplier 31, counting null as 0; a new field
	 * must be added to both methods, or equal objects could hash differently.
	 */
	override fun hashCode(): Int {
		var result = errorCode?.hashCode() ?: 0
		result = 31 * result + (errorDetail?.hashCode() ?: 0)
		result = 31 * result + (excelMaxPage?.hashCode() ?: 0)
		result = 31 * result + (excelMaxSize?.hashCode() ?: 0)
		result = 31 * result + (maxSize?.hashCode() ?: 0)
		result = 31 * result + (powerpointMaxPage?.hashCode() ?: 0)
		result = 31 * result + (powerpointMaxSize?.hashCode() ?: 0)
		result = 31 * result + (wordMaxPage?.hashCode() ?: 0)
		result = 31 * result + (wordMaxSize?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Office2ImageCapability(errorCode=$errorCode, errorDetail=$errorDetail, excelMaxPage=$excelMaxPage, excelMaxSize=$excelMaxSize, maxSize=$maxSize, powerpointMaxPage=$powerpointMaxPage, powerpointMaxSize=$powerpointMaxSize, wordMaxPage=$wordMaxPage, wordMaxSize=$wordMaxSize)"
	}
}
