package com.galbeza.bloomsdk.scan

import com.google.gson.annotations.SerializedName

/**
 * The media sizes, in millimetres, that one scan source accepts. A range is usable when both
 * maximums are positive and neither minimum is negative.
 */
data class MediaSizeRange(
    @SerializedName("minWidth") val minWidth: Int,
    @SerializedName("minHeight") val minHeight: Int,
    @SerializedName("maxWidth") val maxWidth: Int,
    @SerializedName("maxHeight") val maxHeight: Int
) {
    fun validate(): Boolean = maxWidth > 0 && maxHeight > 0 && minWidth >= 0 && minHeight >= 0
}

/** The name SDKExtension and the capability builder use for the same range. */
typealias ScanSize = MediaSizeRange
