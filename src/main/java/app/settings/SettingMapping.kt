/*
 * Converts plugin setting lists into scan capability settings by mapping each known string or
 * number to its scan enum value.
 */
package app.settings

import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.obvovan.mfc.ralvirex.model.plugin.SettingInfo

/**
 * A null list stays null, and unknown entries are dropped by mapNotNull, so ["a4", "b4"] gives an
 * array holding only A4; a list with no known entries gives an empty array, not null.
 */
fun SettingInfo.toScanSettings(): ScanCapabilitySettings = ScanCapabilitySettings(
    mediaSizes = size?.mapNotNull { m -> when (m) {
        "a4"     -> ScanMediaSize.A4
        "jisb5"  -> ScanMediaSize.JIS_B5
        "letter" -> ScanMediaSize.LETTER
        "photol"  -> ScanMediaSize.PHOTOL
        "photo2l" -> ScanMediaSize.PHOTO2L
        else     -> null
    } }?.toTypedArray(),
    resolutions = scanDpi?.mapNotNull { r -> when (r) {
        // Only 100, 200 and 300 are mapped, so a value such as 600 is dropped.
        100 -> Resolution.DPI_100
        200 -> Resolution.DPI_200
        300 -> Resolution.DPI_300
        else -> null
    } }?.toTypedArray(),
    colors = color?.mapNotNull { c -> when (c) {
        "mono"  -> ScanColor.BLACK_AND_WHITE
        "color" -> ScanColor.FULL_COLOR
        else    -> null
    } }?.toTypedArray(),
    labelCopy = cdcopy
)
