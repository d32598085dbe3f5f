/*
 * Checks three static rules in PrintSettingsUtil: default settings per source type, correction of
 * a job's settings to what the device allows, and the rows built for the settings screen. Each
 * test builds its printer with printer(), which gives one PrintFunction a fixed capability and
 * varies only the engine and the region string. generateDefaultSetting gives the starting
 * settings, and fixParameter changes them in place. create turns the settings and a list of
 * printed page indexes into rows, which the tests look up by their PrintSettingsUtil id.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.print.PrintPdlSelector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import print.layout.PrintResolution
import java.nio.file.Files

/** The print settings rules the print service and the settings screen apply to a job. */
@RunWith(RobolectricTestRunner::class)
class PrintSettingsUtilTest {

    /**
     * Capability: four sizes, plain and glossy media, normal and borderless margins, simplex and
     * long-edge duplex, 1..99 copies and two PDLs. Output resolutions exist only for BRJPC on
     * plain paper: 300x300 at NORMAL and 600x600 at FINE.
     */
    private fun printer(engine: PrintEngineType, region: String) =
        Device(arrayOf(PrintFunction(Files.createTempDirectory("print").toFile())), SnmpClient(null, "127.0.0.1")).apply {
            // statusText is set to the region string; the tests pass US and de.
            statusText = region
            getPrintFunction().capability.apply {
                this.engine = engine
                mediaSize = arrayOf(PrintMediaSize.A4, PrintMediaSize.LETTER, PrintMediaSize.LEGAL, PrintMediaSize.A3)
                mediaType = arrayOf(PrintMediaType.PLAIN, PrintMediaType.GLOSSY)
                margin = arrayOf(PrintMargin.NORMAL, PrintMargin.BORDERLESS)
                duplex = arrayOf(PrintDuplex.SIMPLEX, PrintDuplex.LONG_EDGE)
                copies = 1..99
                supportPDL = arrayOf(PrintPDL.BRJPC, PrintPDL.PWG_RASTER_GZIP)
                outputResolution = mapOf(PrintPDL.BRJPC to mapOf(
                    PrintQuality.NORMAL to mapOf(PrintMediaType.PLAIN to PrintResolution(300, 300)),
                    PrintQuality.FINE to mapOf(PrintMediaType.PLAIN to PrintResolution(600, 600))))
            }
        }

    @Test
    fun photoDefaultsFollowTheRegionAndTheEngine() {
        // Inkjet in US. The photo defaults pick LETTER, borderless, BRJPC and FINE, and the table
        // maps BRJPC, FINE, PLAIN to 600x600.
        val device = printer(PrintEngineType.INKJET, "US")
        val settings = PrintSettingsUtil.generateDefaultSetting(device, PrintSourceType.PHOTO, PrintPdlSelector(),
            device.getPrintFunction().capability)
        assertEquals(PrintMediaSize.LETTER, settings.mediaSize)
        assertEquals(PrintMargin.BORDERLESS, settings.margin)
        assertEquals(PrintPDL.BRJPC, settings.pdl)
        assertEquals(PrintQuality.FINE, settings.quality)
        assertEquals(PrintResolution(600, 600), settings.outputResolution)
    }

    @Test
    fun fixingForcesWhatTheSizeAndDeviceAllow() {
        // Laser in de; the settings below are forced to values that fixParameter must undo.
        val device = printer(PrintEngineType.LASER, "de")
        val caps = device.getPrintFunction().capability
        val settings = PrintSettingsUtil.generateDefaultSetting(device, PrintSourceType.PDF, PrintPdlSelector(), caps).apply {
            mediaSize = PrintMediaSize.LEGAL
            duplex = PrintDuplex.LONG_EDGE
            margin = PrintMargin.BORDERLESS
            // 150 is outside the 1..99 copy range, and the fixed value is expected to be 1.
            copies = 150
            cutOption = PrintCutOption.ON
        }
        // fixParameter edits settings in place; nothing it returns is used.
        PrintSettingsUtil.fixParameter(device, PrintSourceType.PDF, settings, caps, PrintPdlSelector())
        // LONG_EDGE is in the capability, yet with LEGAL on this laser it ends as SIMPLEX.
        // Borderless falls back to NORMAL, and the cut option to OFF.
        assertEquals(PrintDuplex.SIMPLEX, settings.duplex)
        assertEquals(PrintMargin.NORMAL, settings.margin)
        assertEquals(1, settings.copies)
        assertEquals(PrintCutOption.OFF, settings.cutOption)
        // The PDL ends as PWG_RASTER_GZIP for this laser PDF job, not BRJPC.
        assertEquals(PrintPDL.PWG_RASTER_GZIP, settings.pdl)
    }

    @Test
    fun documentRowsCarryTheCopyRangeAndThePrintedPages() {
        val device = printer(PrintEngineType.LASER, "de")
        val caps = device.getPrintFunction().capability
        val settings = PrintSettingsUtil.generateDefaultSetting(device, PrintSourceType.PDF, PrintPdlSelector(), caps)
        // The zero-based pages 0, 1, 2 and 4 are printed.
        val rows = PrintSettingsUtil.create(device, PrintSourceType.PDF, settings, caps, listOf(0, 1, 2, 4))
        val copies = rows.first { it.name == PrintSettingsUtil.idCopies } as PrintJobSettings
        // startPage and endPage here hold the 1..99 copy range from the capability, not page
        // numbers.
        assertEquals(listOf(1, 1, 99), listOf(copies.copies, copies.startPage, copies.endPage))
        // Zero-based 0, 1, 2 and 4 become one-based 1 to 3 and 5: consecutive pages collapse to a
        // range, and a lone page stands alone.
        assertEquals("1-3, 5", (rows.first { it.name == PrintSettingsUtil.idPageRange } as PrintSettingsTextEntry).text)
        // In the list order of the supported sizes; this region drops only the JIS sizes.
        val sizes = rows.first { it.name == PrintSettingsUtil.idMediaSize } as PrintSettingsList
        // The capability array lists A4, LETTER, LEGAL, A3; the rows come back as A4, LEGAL,
        // LETTER, A3.
        assertEquals(listOf(PrintMediaSize.A4, PrintMediaSize.LEGAL, PrintMediaSize.LETTER, PrintMediaSize.A3),
            sizes.items.map { (it as PrintSettingsItem.MediaSizeOption).value })
    }

    @Test
    fun aSwitchThatIsOffStillShowsItsRow() {
        val device = printer(PrintEngineType.INKJET, "de")
        val caps = device.getPrintFunction().capability
        // Photo defaults on inkjet, with margin then set to NORMAL so the borderless switch is
        // off.
        val settings = PrintSettingsUtil.generateDefaultSetting(device, PrintSourceType.PHOTO, PrintPdlSelector(), caps).apply {
            margin = PrintMargin.NORMAL
        }
        val borderless = PrintSettingsUtil.create(device, PrintSourceType.PHOTO, settings, caps, listOf(0))
            .first { it.name == PrintSettingsUtil.idBorderless } as BooleanPrintSetting
        // checked follows the margin: NORMAL gives false.
        assertEquals(false, borderless.checked)
        // The row's binding shows it while selected is true.
        assertEquals(true, borderless.selected)
    }
}
