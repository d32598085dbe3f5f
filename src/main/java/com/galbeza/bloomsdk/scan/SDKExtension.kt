/*
 * Converts scan settings (duplex, color, paper source, resolution, media size) between this
 * package's types and the com.dalnonor.scansdk types, in both directions where both are defined.
 * Mappings toward the SDK cover every value. Mappings back return null for SDK values that have no
 * local counterpart, so callers must handle null. The Capability readers turn the device's minimum
 * and maximum document sizes into ScanSize ranges by passing each dimension through roundMm, and
 * the contains operator then tests a ScanMediaSize against such a range. SDK error codes become
 * ScanException subtypes.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Capability
import com.dalnonor.scansdk.Common
import com.dalnonor.scansdk.Common.ColorType
import com.dalnonor.scansdk.Common.PaperSourceType
import com.dalnonor.scansdk.Common.Resolution
import com.dalnonor.scansdk.ScanParameter
import com.dalnonor.scansdk.ScanSDK
import kotlin.math.round

// Utility extensions for BloomSDK
fun ScanDuplex.toSdk(): ScanParameter.DuplexType {
    // The when has no else branch, so every ScanDuplex value must appear here; adding a new value
    // will not compile until it is mapped.
    return when (this) {
        ScanDuplex.SIMPLEX -> ScanParameter.DuplexType.SIMPLEX
        ScanDuplex.LONG_EDGE -> ScanParameter.DuplexType.DUPLEX_LONG_BINDING
        ScanDuplex.SHORT_EDGE -> ScanParameter.DuplexType.DUPLEX_SHORT_BINDING
    }
}

fun ScanColor.toSdk(): ColorType {
    return when (this) {
        ScanColor.GRAYSCALE -> ColorType.TRUE_GRAY
        ScanColor.BLACK_AND_WHITE -> ColorType.BLACK_WHITE
        ScanColor.FULL_COLOR -> ColorType.COLOR_24BIT
    }
}

/**
 * Reverses ScanColor.toSdk; any other ColorType the SDK offers yields null.
 */
fun ColorType.toScanColor(): ScanColor? {
    return when (this) {
        ColorType.BLACK_WHITE -> ScanColor.BLACK_AND_WHITE
        ColorType.TRUE_GRAY -> ScanColor.GRAYSCALE
        ColorType.COLOR_24BIT -> ScanColor.FULL_COLOR
        else -> null
    }
}

fun ScanSource.toSdk(): PaperSourceType {
    return when (this) {
        ScanSource.AUTO -> PaperSourceType.AUTO
        ScanSource.ADF -> PaperSourceType.ADF
        ScanSource.FB -> PaperSourceType.FLATBED
    }
}

fun ScanResolution.toSdk(): Resolution {
    // Only 100, 150 and 200 dpi are matched exactly; any other value, such as 250 or 600, falls
    // through to RESO_300DPI.
    return when (this.dpi) {
        100 -> Resolution.RESO_100DPI
        150 -> Resolution.RESO_150DPI
        200 -> Resolution.RESO_200DPI
        else -> Resolution.RESO_300DPI
    }
}

/**
 * Reverses ScanResolution.toSdk for the four listed values and yields null for other SDK
 * resolutions, so a dpi of 600 goes out as RESO_300DPI and comes back as res300.
 */
fun Resolution.toScanResolution(): ScanResolution? {
    return when (this) {
        Resolution.RESO_100DPI -> ScanResolution.res100
        Resolution.RESO_150DPI -> ScanResolution.res150
        Resolution.RESO_200DPI -> ScanResolution.res200
        Resolution.RESO_300DPI -> ScanResolution.res300
        else -> null
    }
}

// Divides by 100 and rounds half to even
fun Int.roundMm(): Int = round(toDouble() / 100).toInt()

/**
 * The flatbed reports only a maximum, so the minimum width and height are 0 and any media up to
 * the maximum passes contains; for example, a flatbed x of 21600 becomes 216.
 */
fun Capability.getFBScanSize(): ScanSize {
    val flatbed = maxDocSize.flatbed
    return ScanSize(
        0, 0, flatbed.x.roundMm(), flatbed.y.roundMm()
    )
}

/**
 * ScanSize takes min width, min height, max width and max height in that order; for example, a min
 * x of 5149 gives 51, because 51.49 rounds down.
 */
fun Capability.getADFSimplexScanSize(): ScanSize {
    val max = maxDocSize.simplex
    val min = minDocSize.simplex
    return ScanSize(
        min.x.roundMm(), min.y.roundMm(), max.x.roundMm(), max.y.roundMm()
    )
}

/**
 * Same as the simplex reader, but it reads the duplex limits, which the device reports separately.
 */
fun Capability.getADFDuplexScanSize(): ScanSize {
    val max = maxDocSize.duplex
    val min = minDocSize.duplex
    return ScanSize(
        min.x.roundMm(), min.y.roundMm(), max.x.roundMm(), max.y.roundMm()
    )
}

/**
 * NOT_FOUND_DEVICE and NO_DEVICE_RESPONSE both become a ScanConnectionException with no code or
 * name. The listed feed and device errors get fixed codes from 200 to 211 plus the enum name. Any
 * other code becomes a ScanUnknownException carrying its name.
 */
fun ScanSDK.ErrorCode.toException(): ScanException {
    return when (this) {
        ScanSDK.ErrorCode.NOT_FOUND_DEVICE, ScanSDK.ErrorCode.NO_DEVICE_RESPONSE -> ScanConnectionException()
        ScanSDK.ErrorCode.OTHER_DEVICE_ERROR -> ScanExecutionException(200, this.name)
        ScanSDK.ErrorCode.PAPER_JAM -> ScanExecutionException(201, this.name)
        ScanSDK.ErrorCode.PAPER_DOUBLE_FEED -> ScanExecutionException(202, this.name)
        ScanSDK.ErrorCode.COVER_OPEN -> ScanExecutionException(203, this.name)
        ScanSDK.ErrorCode.SOURCE_FUNCTION_LOCK -> ScanExecutionException(204, this.name)
        ScanSDK.ErrorCode.NO_PAPER -> ScanExecutionException(205, this.name)
        ScanSDK.ErrorCode.BUSY -> ScanExecutionException(206, this.name)
        ScanSDK.ErrorCode.DEVICE_MEMORY_FULL -> ScanExecutionException(207, this.name)
        ScanSDK.ErrorCode.PULL_SCAN_LOCK -> ScanExecutionException(208, this.name)
        ScanSDK.ErrorCode.INVALID_PARAMETERS_IN_CURRENT_DEVICE_STATE -> ScanExecutionException(
            209, this.name
        )
        ScanSDK.ErrorCode.OTHER_PAPER_FEED_ERROR -> ScanExecutionException(210, this.name)
        ScanSDK.ErrorCode.OVER_LOADED -> ScanExecutionException(211, this.name)
        else -> ScanUnknownException(this.name)
    }
}

/**
 * Each listed PaperType maps back to the media size that ScanMediaSize.toSdk turns into it, so
 * these values round-trip; other paper types give null.
 */
fun Common.PaperType.toScanMediaSize(): ScanMediaSize? {
    return when (this) {
        Common.PaperType.PHOTO -> ScanMediaSize.POSTCARD
        Common.PaperType.PHOTO_L -> ScanMediaSize.PHOTOL
        Common.PaperType.PHOTO_2L -> ScanMediaSize.PHOTO2L
        Common.PaperType.A3 -> ScanMediaSize.A3
        Common.PaperType.A4 -> ScanMediaSize.A4
        Common.PaperType.A5 -> ScanMediaSize.A5
        Common.PaperType.EXECUTIVE -> ScanMediaSize.EXECUTIVE
        Common.PaperType.JISB4 -> ScanMediaSize.JIS_B4
        Common.PaperType.JISB5 -> ScanMediaSize.JIS_B5
        Common.PaperType.LEDGER -> ScanMediaSize.LEDGER
        Common.PaperType.LEGAL -> ScanMediaSize.LEGAL
        Common.PaperType.LETTER -> ScanMediaSize.LETTER
        Common.PaperType.HALFLETTER -> ScanMediaSize.HALF_LETTER
        Common.PaperType.BUSINESS_CARD_90X60 -> ScanMediaSize.BUSINESS_CARD_LANDSCAPE
        Common.PaperType.BUSINESS_CARD_60X90 -> ScanMediaSize.BUSINESS_CARD
        else -> null
    }
}

/**
 * The when has no else branch, so a new ScanMediaSize must get a PaperType here before the code
 * compiles.
 */
fun ScanMediaSize.toSdk(): Common.PaperType = when (this) {
    ScanMediaSize.POSTCARD -> Common.PaperType.PHOTO
    ScanMediaSize.PHOTOL -> Common.PaperType.PHOTO_L
    ScanMediaSize.PHOTO2L -> Common.PaperType.PHOTO_2L
    ScanMediaSize.A3 -> Common.PaperType.A3
    ScanMediaSize.A4 -> Common.PaperType.A4
    ScanMediaSize.A5 -> Common.PaperType.A5
    ScanMediaSize.EXECUTIVE -> Common.PaperType.EXECUTIVE
    ScanMediaSize.JIS_B4 -> Common.PaperType.JISB4
    ScanMediaSize.JIS_B5 -> Common.PaperType.JISB5
    ScanMediaSize.LEDGER -> Common.PaperType.LEDGER
    ScanMediaSize.LEGAL -> Common.PaperType.LEGAL
    ScanMediaSize.LETTER -> Common.PaperType.LETTER
    ScanMediaSize.HALF_LETTER -> Common.PaperType.HALFLETTER
    ScanMediaSize.BUSINESS_CARD_LANDSCAPE -> Common.PaperType.BUSINESS_CARD_90X60
    ScanMediaSize.BUSINESS_CARD -> Common.PaperType.BUSINESS_CARD_60X90
}

/**
 * Being an operator lets callers write media in size. All four bounds are inclusive: a range with
 * maximum 216 by 297 accepts 210 by 297 but rejects a width of 217.
 */
operator fun ScanSize.contains(m: ScanMediaSize): Boolean {
    return m.width >= this.minWidth && m.width <= this.maxWidth && m.height >= this.minHeight && m.height <= this.maxHeight
}
