/*
 * Holds fixed scan option lists (resolutions, colour modes, media sizes) and builds the starting
 * ScanParameters for a device. createDefaultScanSettings sets the cache directory from the
 * DirectoryProvider registered in Koin's global context. It then picks the paper size by matching
 * the device's statusText against letterSizeRegions.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameters
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import org.koin.core.context.GlobalContext

class ScanDefaults {

    companion object {

        // Regions whose devices default to letter-size paper
        val letterSizeRegions = arrayOf("US", "CA")

        val defaultSources = listOf(
                Resolution.DPI_100,
                Resolution.DPI_200,
                Resolution.DPI_300
        )

        /**
         * One-element counterpart of defaultSources that offers only 300 DPI.
         */
        val singleSource = listOf(Resolution.DPI_300)

        val fullColorOnly = listOf(ScanColor.FULL_COLOR)

        val colorModes = listOf(ScanColor.FULL_COLOR, ScanColor.BLACK_AND_WHITE)

        val mediaSizes = listOf(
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

        fun createDefaultScanSettings(device: Device): ScanParameters {
            val settings = ScanParameters()
            // The provider is looked up in Koin's global container on every call, so Koin must
            // already be started or this line throws.
            val appDirectory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)
            settings.cacheDirectory = appDirectory

            val region = device.statusText

            // The array check is exact and case-sensitive: "US" or "CA" gives LETTER, while any
            // other text, such as "us" or "JP", gives A4.
            val mediaSize = if (letterSizeRegions.contains(region)) {
                ScanMediaSize.LETTER
            } else {
                ScanMediaSize.A4
            }

            settings.mediaSize = mediaSize

            return settings
        }
    }
}
