/*
 * Converts the plugin's string-coded and number-coded SettingInfo into SDK print and scan option
 * types, and trims settings and capabilities against each other. Each toX helper maps the codes it
 * knows to enum values and drops any others, and it returns null when the source field is null.
 * toPrintSettingInfo and toScanSettingInfo gather these results into one settings object. The
 * filterCapability functions then intersect the requested values with what the device reports, and
 * they use the full capability list when a setting is absent.
 */
package com.obvovan.mfc.ralvirex.model.plugin

import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintLabelDiameter
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanMode
import com.galbeza.bloomsdk.scan.ScanResolution

/**
 * Unknown codes are dropped, so ["a4","foo"] gives [A4]; if no code matches, the result is an
 * empty array rather than null.
 */
fun SettingInfo.toPrintMediaSize(): Array<PrintMediaSize>? {
    return size?.mapNotNull {
        when (it) {
            "cdjacket" -> PrintMediaSize.CDJACKET
            "hagaki" -> PrintMediaSize.HAGAKI
            "letter" -> PrintMediaSize.LETTER
            "photol" -> PrintMediaSize.PHOTOL
            "photo2l" -> PrintMediaSize.PHOTO2L
            "a4" -> PrintMediaSize.A4
            "a5" -> PrintMediaSize.A5
            "a6" -> PrintMediaSize.A6
            "jisb5" -> PrintMediaSize.JIS_B5
            "cdlabel" -> PrintMediaSize.CDLABEL
            else -> null
        }
    }?.toTypedArray()
}

fun SettingInfo.toPrintMediaType(): Array<PrintMediaType>? {
    return type?.mapNotNull {
        when (it) {
            "glossy" -> PrintMediaType.GLOSSY
            "inkjet" -> PrintMediaType.INKJET
            "plain" -> PrintMediaType.PLAIN
            "cdlabel" -> PrintMediaType.CDLABEL
            else -> null
        }
    }?.toTypedArray()
}

fun SettingInfo.toPrintDpi(): PrintResolution? {
    // The single printDpi value is used for both axes, so 300 gives PrintResolution(300, 300).
    return printDpi?.let { PrintResolution(it, it) }
}

fun SettingInfo.toPrintColor(): Array<PrintColor>? {
    return color?.mapNotNull {
        when (it) {
            "color" -> PrintColor.COLOR
            "mono" -> PrintColor.MONO
            else -> null
        }
    }?.toTypedArray()
}

fun SettingInfo.toPrintMargin(): Array<PrintMargin>? {
    return margin?.mapNotNull {
        when (it) {
            "normal" -> PrintMargin.NORMAL
            "borderless" -> PrintMargin.BORDERLESS
            else -> null
        }
    }?.toTypedArray()
}

fun SettingInfo.toPrintLabelDiameter(): PrintLabelDiameter? {
    return diameter?.let {
        PrintLabelDiameter(it.internal, it.external)
    }
}

fun SettingInfo.toPrintSettingInfo(): PrintSettingInfo {
    return PrintSettingInfo(
        copies,
        toPrintMediaSize(),
        toPrintMediaType(),
        toPrintMargin(),
        toPrintDpi(),
        toPrintColor(),
        cdcopy,
        toPrintLabelDiameter()
    )
}

/**
 * A null setting list means any value is allowed, so the capability list is used whole; a non-null
 * list keeps only values the capability also has, which can leave an empty array. Because
 * intersect yields a Set, duplicates collapse and order follows the settings list. Copies, dpi,
 * cdcopy and cdDiameter pass through unchanged.
 */
fun PrintSettingInfo.filterCapability(cap: PrintCapability): PrintSettingInfo =
    PrintSettingInfo(
        copies,
        size?.intersect(cap.mediaSize.asIterable())?.toTypedArray() ?: cap.mediaSize,
        type?.intersect(cap.mediaType.asIterable())?.toTypedArray() ?: cap.mediaType,
        margin?.intersect(cap.margin.asIterable())?.toTypedArray() ?: cap.margin,
        dpi,
        color?.intersect(cap.color.asIterable())?.toTypedArray() ?: cap.color,
        cdcopy,
        cdDiameter
    )

/**
 * Scan media sizes are flattened from every value array of the scanMediaSize map before
 * intersecting. A cdcopy of true becomes whether the device offers the LABEL_COPY mode, while
 * false or null becomes null.
 */
fun ScanSettingInfo.filterCapability(cap: ScanCapability): ScanSettingInfo =
    ScanSettingInfo(
        size?.intersect(cap.scanMediaSize.orEmpty().values.flatMap { it.asList() })?.toTypedArray()
            ?: cap.scanMediaSize.orEmpty().values.flatMap { it.asList() }.toTypedArray(),
        // The capability lists the SDK's Resolution; the settings hold ScanResolution of equal dpi.
        cap.resolution.map { ScanResolution(it.dpi) }.let { all -> dpi?.intersect(all)?.toTypedArray() ?: all.toTypedArray() },
        color?.intersect(cap.color.asIterable())?.toTypedArray() ?: cap.color,
        if (cdcopy == true) cap.mode.contains(ScanMode.LABEL_COPY) else null
    )

/**
 * Filter capabilities with scan settings
 */
fun ScanCapability.filterCapability(info: ScanSettingInfo?): ScanCapability {
    // With no settings, the same capability instance is returned as it is.
    if (info == null) return this
    val capability = ScanCapability()
    // The copy always switches automatic media size off and, further down, limits duplex to
    // simplex, whatever the original capability offered.
    capability.autoMediaSize = false
    capability.scannableSize = scannableSize
    capability.source = source
    capability.mode = mode
    // A null or empty settings list keeps every value; map keys are kept even when their arrays
    // filter down to empty.
    capability.scanMediaSize = scanMediaSize.orEmpty().mapValues { value ->
        value.value.filter { info.size.isNullOrEmpty() || info.size!!.contains(it) }.toTypedArray()
    }
    capability.resolution = resolution.filter { info.dpi.isNullOrEmpty() || info.dpi!!.contains(ScanResolution(it.dpi)) }
        .toTypedArray()
    capability.color = color.filter { info.color.isNullOrEmpty() || info.color!!.contains(it) }
        .toTypedArray()
    capability.duplex = arrayOf(ScanDuplex.SIMPLEX)
    return capability
}

fun SettingInfo.toScanMediaSize(): Array<ScanMediaSize>? {
    return size?.mapNotNull {
        when (it) {
            "letter" -> ScanMediaSize.LETTER
            "photol" -> ScanMediaSize.PHOTOL
            "photo2l" -> ScanMediaSize.PHOTO2L
            "a4" -> ScanMediaSize.A4
            "jisb5" -> ScanMediaSize.JIS_B5
            else -> null
        }
    }?.toTypedArray()
}

fun SettingInfo.toScanColor(): Array<ScanColor>? {
    return color?.mapNotNull {
        when (it) {
            "color" -> ScanColor.FULL_COLOR
            "mono" -> ScanColor.BLACK_AND_WHITE
            else -> null
        }
    }?.toTypedArray()
}

/**
 * Only 100, 200 and 300 dpi are recognised, so [150, 300] yields [res300].
 */
fun SettingInfo.toScanDpi(): Array<ScanResolution>? {
    return scanDpi?.mapNotNull {
        when (it) {
            100 -> ScanResolution.res100
            200 -> ScanResolution.res200
            300 -> ScanResolution.res300
            else -> null
        }
    }?.toTypedArray()
}

/**
 * cdcopy is passed on as a raw flag; ScanSettingInfo.filterCapability later turns it into
 * label-copy support.
 */
fun SettingInfo.toScanSettingInfo(): ScanSettingInfo {
    return ScanSettingInfo(
        toScanMediaSize(),
        toScanDpi(),
        toScanColor(),
        cdcopy
    )
}
