/*
 * Translates app-level scan settings into the scan SDK's ScanParameter by changing the passed
 * instance field by field. The object's applyTo only forwards to the ScanParameters extension.
 * That extension builds a new scan area from the media size, then maps duplex, color, resolution,
 * source and mode through when-expressions. It applies the auto-size override and credentials
 * last.
 */
package com.galbeza.bloomsdk.scan

import com.dalnonor.scansdk.Common
import com.dalnonor.scansdk.ScanParameter

/** Maps the job's settings onto the parameter the scan SDK reads. */
object ScanSettingsMapper {
    /**
     * Returns nothing useful; the result is the changes made to the parameter the caller passed
     * in.
     */
    fun applyTo(settings: ScanParameters, parameter: ScanParameter) = settings.applyTo(parameter)
}

/**
 * Applies these app-typed settings to the SDK's ScanParameter.
 */
fun ScanParameters.applyTo(
    parameter: ScanParameter
) {
    // A new ScanArea is built on every call, so any area already on the parameter is replaced
    // rather than edited.
    val scanArea = ScanParameter.ScanArea().apply {
        paperType = when (this@applyTo.mediaSize) {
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
    }
    parameter.scanArea = scanArea
    parameter.duplex = when (duplex) {
        ScanDuplex.SIMPLEX -> ScanParameter.DuplexType.SIMPLEX
        ScanDuplex.LONG_EDGE -> ScanParameter.DuplexType.DUPLEX_LONG_BINDING
        ScanDuplex.SHORT_EDGE -> ScanParameter.DuplexType.DUPLEX_SHORT_BINDING
    }
    parameter.colorType = when (color) {
        ScanColor.GRAYSCALE -> Common.ColorType.TRUE_GRAY
        ScanColor.BLACK_AND_WHITE -> Common.ColorType.BLACK_WHITE
        ScanColor.FULL_COLOR -> Common.ColorType.COLOR_24BIT
    }
    // Only 100, 150 and 200 dpi map exactly; any other value, such as 600 or 0, falls through to
    // 300 dpi.
    parameter.resolution = when (resolution.dpi) {
        100 -> Common.Resolution.RESO_100DPI
        150 -> Common.Resolution.RESO_150DPI
        200 -> Common.Resolution.RESO_200DPI
        else -> Common.Resolution.RESO_300DPI
    }
    parameter.paperSource = when (source) {
        ScanSource.AUTO -> Common.PaperSourceType.AUTO
        ScanSource.ADF -> Common.PaperSourceType.ADF
        ScanSource.FB -> Common.PaperSourceType.FLATBED
    }
    // This must come after the scanArea assignment above, because it writes through
    // parameter.scanArea; with auto-size on, the mapped media paper type is discarded.
    if (isAutoMediaSize) {
        // auto-size overrides the selected media size
        parameter.scanArea.paperType = Common.PaperType.AUTO_SIZE
    }
    // Only COPY and LABEL_COPY get their own quality types; every other mode gets the normal
    // quality.
    when (mode) {
        ScanMode.COPY -> parameter.imageQualityType = ScanParameter.ImageQualityType.QualityCopy
        ScanMode.LABEL_COPY -> parameter.imageQualityType =
            ScanParameter.ImageQualityType.QualityLabelCopy

        else -> parameter.imageQualityType = ScanParameter.ImageQualityType.QualityNormal
    }
    // fixed application type passed to the scan SDK
    parameter.appType = 1
    // When device is null, userAuthentication is left as it was; otherwise a new one is created
    // holding the name and password as char arrays.
    val authInfo = device
    if (authInfo != null) {
        parameter.userAuthentication = parameter.UserAuthentication()
        parameter.userAuthentication.userName = authInfo.username.toCharArray()
        parameter.userAuthentication.userPassword =
            authInfo.userPassword.toCharArray()
    }
}
