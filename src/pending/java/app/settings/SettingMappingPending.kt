// The print side of SettingMapping (plugin print settings onto the capability), moved out unchanged
// so that the scan side comes in: it waits for app.settings.PrintSettings and collections.ArrayUtils,
// which exist nowhere yet, and nothing in the build calls it.
package app.settings

import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.obvovan.mfc.ralvirex.model.plugin.SettingInfo
import print.layout.PrintMargins
import print.layout.PrintResolution
import collections.ArrayUtils

// Limits each requested option list to what the capability supports; options left unset take the capability's full list.
fun applyCapability(settings: PrintSettings, cap: PrintCapability): PrintSettings {
    // The fallback to the capability's list applies only when a setting is null: a non-null list
    // is always intersected, so a requested list sharing nothing with the capability does not fall
    // back. For example, requested sizes A4 and LETTER against a capability of A4 and A5 keep only
    // A4. Copies, resolution, cdCopy and diameter pass through without any check against the
    // capability.
    return PrintSettings(
        copies = settings.copies,
        mediaSizes = settings.mediaSizes?.let { ArrayUtils.intersect(it, ArrayUtils.toSet(cap.getMediaSize())).toTypedArray() } ?: cap.getMediaSize(),
        mediaTypes = settings.mediaTypes?.let { ArrayUtils.intersect(it, ArrayUtils.toSet(cap.getMediaType())).toTypedArray() } ?: cap.getMediaType(),
        margins = settings.margins?.let { ArrayUtils.intersect(it, ArrayUtils.toSet(cap.getMargin())).toTypedArray() } ?: cap.getMargin(),
        resolution = settings.resolution,
        colors = settings.colors?.let { ArrayUtils.intersect(it, ArrayUtils.toSet(cap.getColor())).toTypedArray() } ?: cap.getColor(),
        cdCopy = settings.cdCopy,
        diameter = settings.diameter
    )
}

/**
 * A null size list stays null and unknown names are dropped, so ["a4", "b4"] gives only A4. This
 * print list also knows a5, a6, hagaki, cdjacket and cdlabel, which the scan mapping does not.
 */
fun SettingInfo.toPrintSizes(): Array<PrintMediaSize>? =
    size?.mapNotNull { when (it) {
        "a4" -> PrintMediaSize.A4;      "a5" -> PrintMediaSize.A5;      "a6" -> PrintMediaSize.A6
        "jisb5" -> PrintMediaSize.JIS_B5;  "letter" -> PrintMediaSize.LETTER
        "hagaki" -> PrintMediaSize.HAGAKI
        "cdjacket" -> PrintMediaSize.CDJACKET
        "cdlabel" -> PrintMediaSize.CDLABEL
        "photo2l" -> PrintMediaSize.PHOTO2L
        "photol" -> PrintMediaSize.PHOTOL
        else -> null
    }}?.toTypedArray()

/**
 * This follows the same rule as the size mapping; "cdlabel" is accepted here as a media type as
 * well as a size.
 */
fun SettingInfo.toPrintMediaTypes(): Array<PrintMediaType>? =
    type?.mapNotNull { t -> when (t) {
        "plain"   -> PrintMediaType.PLAIN
        "inkjet"  -> PrintMediaType.INKJET
        "glossy"  -> PrintMediaType.GLOSSY
        "cdlabel" -> PrintMediaType.CDLABEL
        else -> null
    } }?.toTypedArray()

/**
 * This reads the same color strings as the scan mapping but yields print color values.
 */
fun SettingInfo.toPrintColors(): Array<PrintColor>? =
    color?.mapNotNull { c -> when (c) {
        "mono"  -> PrintColor.MONO
        "color" -> PrintColor.COLOR
        else -> null
    } }?.toTypedArray()

/**
 * Only "borderless" and "normal" are known, so a list holding only other names gives an empty
 * array rather than null.
 */
fun SettingInfo.toPrintMargins(): Array<PrintMargin>? =
    margin?.mapNotNull { m -> when (m) {
        "borderless" -> PrintMargin.BORDERLESS
        "normal"     -> PrintMargin.NORMAL
        else -> null
    } }?.toTypedArray()

/**
 * This builds print settings straight from the plugin info without checking any capability.
 * printDpi is passed twice to PrintResolution, so 300 gives PrintResolution(300, 300). If printDpi
 * or diameter is null, that field stays null.
 */
fun SettingInfo.toPrintSettings() = PrintSettings(
    copies = copies,
    mediaSizes = toPrintSizes(),
    mediaTypes = toPrintMediaTypes(),
    margins = toPrintMargins(),
    resolution = printDpi?.let { PrintResolution(it, it) },
    colors = toPrintColors(),
    cdCopy = cdcopy,
    diameter = diameter?.let { PrintMargins(it.internal, it.external) }
)
