/*
 * Checks the bytes BrJpcBuilder wraps around a photo print job built with default parameters and
 * device. The job header starts with a PJL escape sequence and ends with the language switch,
 * padding and a fixed command sequence. The footer closes the job.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintParameter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrJpcBuilderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun jobEntersBrjpcThenPadsAndOpensTheJobAndTheFooterClosesIt() {
        val b = BrJpcBuilder(PrintParameter(), DestinationDevice(), PrintSourceType.PHOTO, tmp.root)
        val header = b.jobHeaderData()
        val language = "@PJL ENTER LANGUAGE=BRJPC\n".toByteArray()
        // The header's last bytes must be the ENTER LANGUAGE line, 4096 zero bytes and a
        // seven-byte sequence, compared as one block counted from the end.
        val tail = language + ByteArray(4096) + byteArrayOf(0x1B, 0x7C, 0x02, 0x00, 0xF0.toByte(), 0x1B, 0x40)
        assertTrue(String(header, Charsets.ISO_8859_1).startsWith("\u001b%-12345X@PJL"))
        assertArrayEquals(tail, header.copyOfRange(header.size - tail.size, header.size))
        // The footer begins with the same two bytes that end the header, then the PJL end-of-job
        // line between escape sequences.
        assertArrayEquals(byteArrayOf(0x1B, 0x40) + "\u001b%-12345X@PJL EOJ\n\u001b%-12345X".toByteArray(), b.jobFooterData())
    }
}
