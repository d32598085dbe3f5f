/*
 * Checks the bytes PWGRasterBuilder emits for a photo job: the PJL framing around the raster, the
 * sync word, and the fixed-size page header. Each test gets a fresh builder from the helper,
 * writing into the rule's temporary folder, and the header is read at fixed offsets as big-endian
 * ints, ByteBuffer's default order.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class PWGRasterBuilderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Only the print parameter varies between tests; the destination device and the source type
     * stay fixed.
     */
    private fun builder(parameter: PrintParameter) =
        PWGRasterBuilder(parameter, DestinationDevice(), PrintSourceType.PHOTO, tmp.root)

    @Test
    fun jobIsFramedByPjlWithEnterLanguageLastAndRaS2Identifier() {
        val b = builder(PrintParameter())
        val header = String(b.jobHeaderData(), Charsets.UTF_8)
        assertTrue(header.startsWith("\u001b%-12345X@PJL\r\n@PJL JOB\r\n"))
        assertTrue(header.endsWith("@PJL ENTER LANGUAGE=PWGRASTER\r\n"))
        assertEquals("RaS2", String(b.identifierData()))
        assertEquals("\u001b%-12345X@PJL EOJ\r\n\u001b%-12345X", String(b.jobFooterData(), Charsets.UTF_8))
    }

    @Test
    fun pageHeaderDescribesTheMediaInPixelsAtTheInputResolution() {
        val mono = PrintParameter().apply { color = PrintColor.MONO }
        val header = ByteBuffer.wrap(builder(mono).pageHeaderData(File("unused"), 0))
        // 1796 bytes is the whole page header; the offsets asserted below index into it.
        assertEquals(1796, header.capacity())
        assertEquals("PwgRaster\u0000", String(header.array(), 0, 10, Charsets.US_ASCII))
        assertEquals(300, header.getInt(276))  // HWResolution
        // 210 mm / 25.4 × 300 = 2480.3 and 297 mm / 25.4 × 300 = 3507.9, so both dimensions are
        // truncated, not rounded.
        assertEquals(2480, header.getInt(372)) // cups_width: A4 at 300 dpi
        assertEquals(3507, header.getInt(376)) // cups_height
        assertEquals(8, header.getInt(388))    // bits per pixel: one grey channel
        // At 8 bits per pixel, one line of 2480 pixels takes 2480 bytes.
        assertEquals(2480, header.getInt(392)) // bytes per line
    }
}
