/*
 * Supplies the default option lists for normal and copy scans and builds a default ScanParameter.
 * The device overload hands the device's localization to the region overload. The region overload
 * sets the cache directory from the Koin-registered DirectoryManager and picks the media size from
 * the region code.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameter
import com.galbeza.bloomsdk.scan.ScanResolution
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import org.koin.core.context.GlobalContext

object ScanDefault {
    /** national code list of letter size */
    @JvmField
    val defaultSizeLetterRegion = arrayOf("US", "CA")

    /**
     * Normal scans offer three resolutions, while copy scans below offer only res300.
     */
    @JvmStatic
    val scanResolution = listOf(
        ScanResolution.res100,
        ScanResolution.res200,
        ScanResolution.res300
    )

    @JvmStatic
    val copyScanResolution = listOf(ScanResolution.res300)

    /**
     * Copy scans allow only full colour, while normal scans also allow black and white.
     */
    @JvmStatic
    val copyScanColor = listOf(ScanColor.FULL_COLOR)

    @JvmStatic
    val scanColor = listOf(ScanColor.FULL_COLOR, ScanColor.BLACK_AND_WHITE)

    /**
     * Copy media sizes mix ISO, JIS and North American paper formats.
     */
    @JvmStatic
    val copyScanMediaSize = listOf(
        ScanMediaSize.A3,
        ScanMediaSize.A4,
        ScanMediaSize.A5,
        ScanMediaSize.JIS_B4,
        ScanMediaSize.JIS_B5,
        ScanMediaSize.EXECUTIVE,
        ScanMediaSize.LEDGER,
        ScanMediaSize.LEGAL,
        ScanMediaSize.LETTER,
        ScanMediaSize.HALF_LETTER
    )

    /**
     * The device's localization string is used directly as the region code.
     */
    @JvmStatic
    fun generateDefaultSetting(device: Device): ScanParameter =
        generateDefaultSetting(device.localization)

    @JvmStatic
    fun generateDefaultSetting(region: String): ScanParameter =
        ScanParameter().apply {
            // Resolved from Koin's global context at call time, so Koin must already be started or
            // the lookup fails.
            cacheDirectory = GlobalContext.get().get<DirectoryManager>()[DirectoryType.CACHE]
            // The match is exact and case-sensitive, e.g. "US" gives LETTER while "GB" or
            // lowercase "us" gives A4.
            mediaSize = if (defaultSizeLetterRegion.contains(region)) {
                ScanMediaSize.LETTER
            } else {
                ScanMediaSize.A4
            }
        }
}
