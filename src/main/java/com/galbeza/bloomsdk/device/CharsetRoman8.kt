/*
 * Converts between Roman-8 bytes and chars one for one. The decoder looks each high byte up in
 * HIGH, and the encoder searches HIGH for each char's position; both treat UNMAPPED as the slot
 * with no character. Each loop takes one unit per step. On an unmappable unit or a full output
 * buffer it moves the input position back by one, so the unit is still there for the next call or
 * the caller's error action.
 */
package com.galbeza.bloomsdk.device

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.nio.charset.CoderResult

/**
 * HP Roman-8 (IANA 2004): bytes below 0xA0 are ASCII and C1 controls, 0xA0-0xFE the Roman-8
 * letters and signs; 0xFF is unmapped.
 */
class CharsetRoman8 : Charset("hp-roman8", arrayOf("roman8", "r8", "csHPRoman8")) {

    /**
     * Only this charset and US-ASCII count as contained; any other charset returns false, even one
     * whose characters would all fit.
     */
    override fun contains(cs: Charset): Boolean = cs is CharsetRoman8 || cs.name() == "US-ASCII"

    override fun newDecoder(): CharsetDecoder = object : CharsetDecoder(this, 1f, 1f) {
        override fun decodeLoop(src: ByteBuffer, dst: CharBuffer): CoderResult {
            while (src.hasRemaining()) {
                val b = src.get().toInt() and 0xFF
                // Bytes 0x00-0x9F decode to the char with the same code; from 0xA0 up the offset
                // indexes HIGH, so 0xA0 reads HIGH[0] and 0xFF reads HIGH[95].
                val c = if (b < 0xA0) b.toChar() else HIGH[b - 0xA0]
                if (c == UNMAPPED) {
                    src.position(src.position() - 1)
                    return CoderResult.unmappableForLength(1)
                }
                if (!dst.hasRemaining()) {
                    src.position(src.position() - 1)
                    return CoderResult.OVERFLOW
                }
                dst.put(c)
            }
            return CoderResult.UNDERFLOW
        }
    }

    /**
     * The replacement '?' is below 0xA0, so it can be encoded; it is written for unmappable chars
     * when the caller's action is REPLACE.
     */
    override fun newEncoder(): CharsetEncoder = object : CharsetEncoder(this, 1f, 1f, byteArrayOf('?'.code.toByte())) {
        override fun encodeLoop(src: CharBuffer, dst: ByteBuffer): CoderResult {
            while (src.hasRemaining()) {
                val c = src.get()
                // UNMAPPED is tested before the search because HIGH itself holds it, so indexOf
                // would otherwise encode U+FFFF as byte 0xFF.
                val index = if (c == UNMAPPED) -1 else HIGH.indexOf(c)
                val b = when {
                    // Chars below 0xA0 pass through as their own code without searching HIGH, so
                    // 'A' (0x41) becomes byte 0x41.
                    c.code < 0xA0 -> c.code
                    index >= 0 -> index + 0xA0
                    else -> {
                        src.position(src.position() - 1)
                        return CoderResult.unmappableForLength(1)
                    }
                }
                if (!dst.hasRemaining()) {
                    src.position(src.position() - 1)
                    return CoderResult.OVERFLOW
                }
                dst.put(b.toByte())
            }
            return CoderResult.UNDERFLOW
        }
    }

    private companion object {
        /**
         * U+FFFF is a Unicode noncharacter, so it can mark the empty table slot without standing
         * for any real text.
         */
        const val UNMAPPED = '\uFFFF'

        /** Characters for bytes 0xA0 to 0xFF. */
        val HIGH: CharArray = (
            "\u00A0\u00C0\u00C2\u00C8\u00CA\u00CB\u00CE\u00CF\u00B4\u02CB\u02C6\u00A8\u02DC\u00D9\u00DB\u20A4" +
            "\u00AF\u00DD\u00FD\u00B0\u00C7\u00E7\u00D1\u00F1\u00A1\u00BF\u00A4\u00A3\u00A5\u00A7\u0192\u00A2" +
            "\u00E2\u00EA\u00F4\u00FB\u00E1\u00E9\u00F3\u00FA\u00E0\u00E8\u00F2\u00F9\u00E4\u00EB\u00F6\u00FC" +
            "\u00C5\u00EE\u00D8\u00C6\u00E5\u00ED\u00F8\u00E6\u00C4\u00EC\u00D6\u00DC\u00C9\u00EF\u00DF\u00D4" +
            "\u00C1\u00C3\u00E3\u00D0\u00F0\u00CD\u00CC\u00D3\u00D2\u00D5\u00F5\u0160\u0161\u00DA\u0178\u00FF" +
            "\u00DE\u00FE\u00B7\u00B5\u00B6\u00BE\u2014\u00BC\u00BD\u00AA\u00BA\u00AB\u25A0\u00BB\u00B1\uFFFF"
            ).toCharArray()
    }
}
