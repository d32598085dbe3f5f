/*
 * Small conversions from ScanSDK values into the scan package's own types and units, used when
 * device data becomes media sizes and errors. ScanJobImpl's scan loop uses toScanException when
 * the device reports ERROR.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Common.PaperType
import com.dalnonor.scansdk.ScanSDK.ErrorCode
import java.lang.Math.rint

/**
 * Both bounds are inclusive, and width and height must each fit.
 */
internal fun isWithinRange(range: MediaSizeRange, m: ScanMediaSize): Boolean {
    return m.width in range.minWidth..range.maxWidth
            && m.height in range.minHeight..range.maxHeight
}

/**
 * Divides by 100 and rounds half to even through rint: 2150 becomes 21.5, which rounds to 22, and
 * 2250 becomes 22.5, which also rounds to 22.
 */
internal fun Int.hundredthsToMm(): Int {
    return rint(toDouble() / 100).toInt()
}

/**
 * Device faults map to ScanExecutionException codes 200 to 220, with 212 unused. A device that is
 * not found or not responding becomes ScanConnectionException, and any other code becomes
 * ScanUnknownException carrying the code's name.
 */
internal fun toScanException(code: ErrorCode): ScanException = when (code) {
    ErrorCode.OTHER_DEVICE_ERROR -> ScanExecutionException(200, code.name)
    ErrorCode.PAPER_JAM -> ScanExecutionException(201, code.name)
    ErrorCode.PAPER_DOUBLE_FEED -> ScanExecutionException(202, code.name)
    ErrorCode.COVER_OPEN -> ScanExecutionException(203, code.name)
    ErrorCode.SOURCE_FUNCTION_LOCK -> ScanExecutionException(204, code.name)
    ErrorCode.NO_PAPER -> ScanExecutionException(205, code.name)
    ErrorCode.BUSY -> ScanExecutionException(206, code.name)
    ErrorCode.DEVICE_MEMORY_FULL -> ScanExecutionException(207, code.name)
    ErrorCode.PULL_SCAN_LOCK -> ScanExecutionException(208, code.name)
    ErrorCode.INVALID_PARAMETERS_IN_CURRENT_DEVICE_STATE -> ScanExecutionException(209, code.name)
    ErrorCode.OTHER_PAPER_FEED_ERROR -> ScanExecutionException(210, code.name)
    ErrorCode.OVER_LOADED -> ScanExecutionException(211, code.name)
    ErrorCode.MISS_PICK -> ScanExecutionException(213, code.name)
    ErrorCode.NO_PAPER_IN_CARD_SLOT -> ScanExecutionException(214, code.name)
    ErrorCode.PAPER_JAM_IN_CARD_SLOT -> ScanExecutionException(215, code.name)
    ErrorCode.WRONG_FEED_SELECTOR -> ScanExecutionException(216, code.name)
    ErrorCode.PAPER_INSERTED_IN_BOTH -> ScanExecutionException(217, code.name)
    ErrorCode.INCORRECT_USER_INFO -> ScanExecutionException(218, code.name)
    ErrorCode.LOCK_USER_AUTHENTICATION -> ScanExecutionException(219, code.name)
    ErrorCode.LOGIN_ANOTHER_USER -> ScanExecutionException(220, code.name)
    ErrorCode.NOT_FOUND_DEVICE,
    ErrorCode.NO_DEVICE_RESPONSE -> ScanConnectionException()
    else -> ScanUnknownException(code.name)
}

/**
 * Returns null for paper types with no ScanMediaSize counterpart, so callers must handle an
 * unknown size; PHOTO maps to POSTCARD.
 */
internal fun toMediaSize(type: PaperType): ScanMediaSize? {
    return when (type) {
        PaperType.PHOTO -> ScanMediaSize.POSTCARD
        PaperType.PHOTO_L -> ScanMediaSize.PHOTOL
        PaperType.PHOTO_2L -> ScanMediaSize.PHOTO2L
        PaperType.A3 -> ScanMediaSize.A3
        PaperType.A4 -> ScanMediaSize.A4
        PaperType.A5 -> ScanMediaSize.A5
        PaperType.EXECUTIVE -> ScanMediaSize.EXECUTIVE
        PaperType.JISB4 -> ScanMediaSize.JIS_B4
        PaperType.JISB5 -> ScanMediaSize.JIS_B5
        PaperType.LEDGER -> ScanMediaSize.LEDGER
        PaperType.LEGAL -> ScanMediaSize.LEGAL
        PaperType.LETTER -> ScanMediaSize.LETTER
        PaperType.HALFLETTER -> ScanMediaSize.HALF_LETTER
        PaperType.BUSINESS_CARD_90X60 -> ScanMediaSize.BUSINESS_CARD_LANDSCAPE
        PaperType.BUSINESS_CARD_60X90 -> ScanMediaSize.BUSINESS_CARD
        else -> null
    }
}
