/*
 * Narrows a device's scan capability to the options push scan offers. createCapability copies most
 * fields from the given capability unchanged. It keeps only the media sizes found in the table
 * that getAvailableMediaSize picks by region code, model name and laser flag. It keeps only
 * black-and-white and full color, and always sets the mode to NORMAL. The size tables are fixed
 * arrays held by the object and shared by every call.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanMode

object PushScanSpec {
    @JvmStatic
    val availableMediaSizeOtherInk = arrayOf(
        ScanMediaSize.POSTCARD,
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.LEDGER,
        ScanMediaSize.LEGAL,
        ScanMediaSize.LETTER,
        ScanMediaSize.BUSINESS_CARD,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE
    )

    @JvmStatic
    val availableMediaSizeOtherLaser = arrayOf(
        ScanMediaSize.POSTCARD,
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.LEDGER,
        ScanMediaSize.LEGAL,
        ScanMediaSize.LETTER,
        ScanMediaSize.EXECUTIVE,
        ScanMediaSize.BUSINESS_CARD,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE
    )

    /**
     * Same as availableMediaSizeUS plus HALF_LETTER; it is chosen only for "US" names listed in
     * halfLetterSupportModels.
     */
    @JvmStatic
    val availableMediaSizeUSWithHalfLetter = arrayOf(
        ScanMediaSize.POSTCARD,
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.LEDGER,
        ScanMediaSize.LEGAL,
        ScanMediaSize.LETTER,
        ScanMediaSize.HALF_LETTER,
        ScanMediaSize.EXECUTIVE,
        ScanMediaSize.BUSINESS_CARD,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE
    )

    @JvmStatic
    val availableMediaSizeUS = arrayOf(
        ScanMediaSize.POSTCARD,
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.LEDGER,
        ScanMediaSize.LEGAL,
        ScanMediaSize.LETTER,
        ScanMediaSize.EXECUTIVE,
        ScanMediaSize.BUSINESS_CARD,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE
    )

    /**
     * Unlike the other tables, it has no LEDGER, LEGAL, LETTER or EXECUTIVE, and it adds the photo
     * and JIS B sizes.
     */
    @JvmStatic
    val availableMediaSizeJP = arrayOf(
        ScanMediaSize.POSTCARD,
        ScanMediaSize.PHOTOL,
        ScanMediaSize.PHOTO2L,
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.JIS_B4,
        ScanMediaSize.JIS_B5,
        ScanMediaSize.BUSINESS_CARD,
        ScanMediaSize.BUSINESS_CARD_LANDSCAPE
    )

    /**
     * Matched against the model name by exact string equality, so any difference in case or
     * spacing falls back to availableMediaSizeUS.
     */
    @JvmStatic
    val halfLetterSupportModels = arrayOf(
        "Brother MFC-J1800DW"
    )

    /**
     * GRAYSCALE is absent, so a source capability that offers it loses that option here.
     */
    @JvmStatic
    val availableColor = arrayOf(
        ScanColor.BLACK_AND_WHITE,
        ScanColor.FULL_COLOR
    )

    @JvmStatic
    fun createCapability(
        from: ScanCapability,
        locale: String,
        name: String,
        isLaser: Boolean
    ): ScanCapability =
        ScanCapability().apply {
            autoMediaSize = from.autoMediaSize
            scannableSize = from.scannableSize
            // A null source map becomes an empty map. A key whose sizes are all filtered out still
            // stays, with an empty array. For example, with locale "JP", an entry holding [A4,
            // LETTER] keeps [A4]. The size table is looked up again for each media entry.
            scanMediaSize = from.scanMediaSize.orEmpty().map {
                it.key to (it.value.filter { media ->
                    getAvailableMediaSize(
                        locale,
                        name,
                        isLaser
                    ).contains(media)
                }).toTypedArray()
            }.toMap()
            // Keeps the source order of the colors that pass the filter.
            color = from.color.filter { availableColor.contains(it) }.toTypedArray()
            duplex = from.duplex
            source = from.source
            resolution = from.resolution
            // The mode is replaced rather than copied, so any other modes the source offers are
            // dropped.
            mode = arrayOf(ScanMode.NORMAL)
            adfDocDetectSensor = from.adfDocDetectSensor
        }

    /**
     * The locale match is exact and case-sensitive. Any other value goes to the laser/ink branch,
     * and the model name matters only for "US". The laser and ink tables differ only by EXECUTIVE.
     */
    @JvmStatic
    private fun getAvailableMediaSize(
        locale: String,
        name: String,
        isLaser: Boolean
    ): Array<ScanMediaSize> =
        when (locale) {
            "US" -> if (halfLetterSupportModels.contains(name)) {
                availableMediaSizeUSWithHalfLetter
            } else {
                availableMediaSizeUS
            }
            "JP" -> availableMediaSizeJP
            else -> if (isLaser) {
                availableMediaSizeOtherLaser
            } else {
                availableMediaSizeOtherInk
            }
        }
}
