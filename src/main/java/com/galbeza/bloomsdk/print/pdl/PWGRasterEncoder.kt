/*
 * Encodes raster rows with the two-level run-length scheme of PWG raster. encodeLine packs one row
 * into runs of repeated pixels and groups of literal pixels. Both encodeLines overloads first
 * encode every row. They then fold consecutive rows with equal encodings into one entry, which is
 * prefixed by a line-repeat byte. A pixel is colorSpace.num bytes, compared as three bytes for
 * SRGB and one for SGRAY.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.caps.PrintColor
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.Arrays

object PWGRasterEncoder {

    /**
     * True when the pixel starting at e equals the pixel just before it.
     */
    private fun isChainData(input: ByteArray, e: Int, colorSpace: PwgColorSpace): Boolean {
        return when (colorSpace) {
            PwgColorSpace.SRGB ->
                input[e-3] == input[e] && input[e-2] == input[e+1] && input[e-1] == input[e+2]
            PwgColorSpace.SGRAY ->
                input[e-1] == input[e]
        }
    }

    //===========================================================================
    //
    // encode for pwg raster(8bits)
    //
    //===========================================================================
    fun encodeLines(input: BitmapStruct, output: OutputStream) {

        val encodes = ArrayList<ByteArray>()
        val height = input.height

        for (y in 0 until height) {
            val baos = ByteArrayOutputStream()
            // Colour jobs take RGB line bytes; any other colour mode takes gray bytes.
            encodeLine(if (input.color == PrintColor.COLOR) input.getBytesRGBLine(y) else input.getBytesGrayLine(y), baos, input.colorSpace)
            encodes.add(baos.toByteArray())
        }

        var rep = 0
        var prev = 0
        val buffer = byteArrayOf(0x1)

        // rep counts the lines after encodes[prev] that repeat it. For example, rows A,A,A,B write
        // 2 then A when i is 3, and the final write adds 0 then B.
        for (i in 1..encodes.size - 1) {
            if (Arrays.equals(encodes[i], encodes[i-1])) {
                rep++
                if (rep <= 255) continue

                rep--
                buffer[0] = rep.toByte()
                output.write(buffer + encodes[prev])
            } else {
                buffer[0] = rep.toByte()
                output.write(buffer + encodes[prev])
            }
            prev = i
            rep = 0
        }
        // The last group is always written, and this reads encodes[0] at least, so the input needs
        // one or more rows.
        buffer[0] = rep.toByte()
        output.write(buffer + encodes[prev])
    }

    fun encodeLines(input: List<ByteArray>, output: OutputStream, colorSpace: PwgColorSpace) {

        val encodes = ArrayList<ByteArray>()
        val height = input.size

        for (y in 0 until height) {
            val baos = ByteArrayOutputStream()
            encodeLine(input[y], baos, colorSpace)
            encodes.add(baos.toByteArray())
        }

        var rep = 0
        var prev = 0
        val buffer = byteArrayOf(0x1)

        for (i in 1..encodes.size - 1) {
            if (Arrays.equals(encodes[i], encodes[i-1])) {
                rep++
                if (rep <= 255) continue
                rep--
                buffer[0] = rep.toByte()
                output.write(buffer + encodes[prev])
            } else {
                buffer[0] = rep.toByte()
                output.write(buffer + encodes[prev])
            }
            prev = i
            rep = 0
        }
        buffer[0] = rep.toByte()
        output.write(buffer + encodes[prev])
    }

    fun encodeLine(input: ByteArray, output: OutputStream, colorSpace: PwgColorSpace) {
        val width = input.size
        // repeats counts pixels that equal their predecessor, and nonRepeats counts pending
        // literals, starting at 1 for the first pixel. prev is the byte offset where the pending
        // group starts. For example, gray row A,A,A,B writes 2,A then 0,B.
        var repeats = 0
        var nonRepeats = 1
        val encColorNum = colorSpace.num
        var prev = 0

        var e = encColorNum
        // width must be a multiple of the pixel size, because SRGB reads up to e+2.
        while (e < width) {
            val chain = when (colorSpace) {
                PwgColorSpace.SRGB -> input[e - 3] == input[e] && input[e - 2] == input[e + 1] && input[e - 1] == input[e + 2]
                PwgColorSpace.SGRAY -> input[e - 1] == input[e]
            }

            if (chain) {
                ++repeats
                // A run begins, so the pixel before e leaves the literals. The literal code is 1 -
                // nonRepeats: three literals give -2, written as 0xFE.
                if (nonRepeats > 1) {
                    --nonRepeats
                    output.write(1 - nonRepeats)
                    output.write(input, prev, nonRepeats * encColorNum)
                    prev = e - encColorNum
                }
                if (repeats > 128) {
                    output.write(127)
                    output.write(input, prev, encColorNum)
                    prev = e
                    repeats = 1
                }
                nonRepeats = 0
            } else {
                ++nonRepeats
                // One code covers at most 128 pixels, so a count of 128 becomes code 127 (128
                // pixels) plus code 0 (one pixel).
                if (repeats > 127) {
                    output.write(127)
                    output.write(input, prev, encColorNum)
                    repeats -= 128
                    output.write(repeats)
                    output.write(input, prev, encColorNum)
                    prev = e
                } else if (repeats > 0) {
                    output.write(repeats)
                    output.write(input, prev, encColorNum)
                    prev = e
                }
                // 0x81 is the code for 128 literal pixels, the most one group holds.
                if (nonRepeats > 128) {
                    output.write(0x81)
                    output.write(input, prev, 128 * encColorNum)
                    prev = e
                    nonRepeats = 1
                }
                repeats = 0
            }
            e += encColorNum
        }
        if (repeats > 127) {
            output.write(127)
            output.write(input, prev, encColorNum)
            output.write(repeats - 128)
            output.write(input, prev, encColorNum)
        } else if (repeats > 0) {
            output.write(repeats)
            output.write(input, prev, encColorNum)
        } else if (nonRepeats > 0) {
            output.write(1 - nonRepeats)
            output.write(input, prev, nonRepeats * encColorNum)
        }
    }

}
