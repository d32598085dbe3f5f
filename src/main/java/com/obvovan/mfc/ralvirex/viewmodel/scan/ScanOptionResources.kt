/*
 * Maps the scanner SDK's resolution, color, media size and duplex options to Android string
 * resource IDs, and keeps one extra resource ID for an automatic choice. Each map is built once,
 * when the object is first accessed, and is read-only. mapOf keeps entries in the order they are
 * written, so iterating a map gives that order. A lookup for an option that is not listed returns
 * null.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.annotation.StringRes
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanResolution
import com.obvovan.mfc.ralvirex.R

object ScanOptionResources {
    /**
     * JvmStatic lets Java callers reach it through a static getter, while the setter stays private
     * to this object.
     */
    @JvmStatic
    @StringRes
    var autoValue = R.string.copy_remove_background_color_auto
        private set

    @JvmStatic
    val resolutionValues: Map<ScanResolution, Int> = mapOf(
        ScanResolution.res100 to R.string.scan_setting_resolution_100dpi,
        ScanResolution.res200 to R.string.scan_setting_resolution_200dpi,
        ScanResolution.res300 to R.string.scan_setting_resolution_300dpi,
    )

    @JvmStatic
    val colorValues: Map<ScanColor, Int> = mapOf(
        ScanColor.BLACK_AND_WHITE to R.string.scan_setting_color_mono,
        ScanColor.FULL_COLOR to R.string.scan_setting_color_color,
    )

    /**
     * Iteration follows this listing order, and the two business card orientations have separate
     * entries.
     */
    @JvmStatic
    val sizevalues: Map<ScanMediaSize, Int> = mapOf(
        ScanMediaSize.POSTCARD to R.string.scan_setting_size_postcard,
        ScanMediaSize.PHOTOL to R.string.scan_setting_size_photol,
        ScanMediaSize.PHOTO2L to R.string.scan_setting_size_photo2l,
        ScanMediaSize.A3 to R.string.scan_setting_size_a3,
        ScanMediaSize.A4 to R.string.scan_setting_size_a4,
        ScanMediaSize.A5 to R.string.print_setting_paper_size_a5,
        ScanMediaSize.JIS_B4 to R.string.scan_setting_size_jisb4,
        ScanMediaSize.JIS_B5 to R.string.scan_setting_size_jisb5,
        ScanMediaSize.EXECUTIVE to R.string.scan_setting_size_executive,
        ScanMediaSize.LEDGER to R.string.scan_setting_size_ledger,
        ScanMediaSize.LEGAL to R.string.scan_setting_size_legal,
        ScanMediaSize.LETTER to R.string.scan_setting_size_letter,
        ScanMediaSize.HALF_LETTER to R.string.scan_setting_size_halfletter,
        ScanMediaSize.BUSINESS_CARD to R.string.scan_setting_size_business_card,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE to R.string.scan_setting_size_business_card_landscape,
    )

    /**
     * Only these three keys are present, so any other ScanDuplex value looks up to null.
     */
    @JvmStatic
    val duplexValues: Map<ScanDuplex, Int> = mapOf(
        ScanDuplex.SIMPLEX to R.string.scan_setting_duplex_simplex,
        ScanDuplex.SHORT_EDGE to R.string.scan_setting_duplex_short_edge,
        ScanDuplex.LONG_EDGE to R.string.scan_setting_duplex_long_edge,

    )

    /**
     * Assigns the same resource as the initializer, so autoValue holds it once the object has
     * finished initializing.
     */
    init {
        autoValue = R.string.copy_remove_background_color_auto
    }
}
