/*
 * Wraps a Bitmap and turns it into packed 8-bit rows for raster output. COLOR gives three bytes
 * per pixel in sRGB, and any other value gives one gray byte. The pixels property converts the
 * whole bitmap on its first read, caches the rows, and leaves the full buffer in converted. The
 * line functions convert a single row on demand and do not touch the cache. The size fields are
 * computed once at construction from the bitmap width and colorSpace.num.
 */
package com.galbeza.bloomsdk.print.pdl

import android.graphics.Bitmap

import com.galbeza.bloomsdk.print.caps.PrintColor

class BitmapStruct(
        val bm: Bitmap,
        val color: PrintColor,
) {
    var width = bm.width
    var height = bm.height
    /**
     * Empty means "not yet built", so a zero-height bitmap is converted again on every read of
     * pixels.
     */
    private var _pixels: List<ByteArray> = listOf()

    var colorSpace = if (color == PrintColor.COLOR) PwgColorSpace.SRGB
    else PwgColorSpace.SGRAY
    var bitsPerColor = 8
    var bitsPerPixel = colorSpace.num * bitsPerColor
    /**
     * Rows are packed with no padding, so stride always equals bytesPerLine.
     */
    var bytesPerLine = width * colorSpace.num
    var stride = width * colorSpace.num

    val pixels: List<ByteArray>
        get() {
            if (_pixels.isEmpty()) {
                _pixels = if (color == PrintColor.COLOR) {
                    getRGBPixelsList()
                } else {
                    getGrayPixelsList()
                }
            }
            return _pixels
        }

    /**
     * Holds the whole converted buffer once pixels has been read, and stays empty before that.
     */
    var converted: ByteArray = byteArrayOf()

    private fun getRGBPixelsList(): List<ByteArray> {
        converted = getBytesRGB()
        val w = bm.width
        // Row i is bytes [w*3*i, w*3*(i+1)); with width 4, row 1 is bytes 12 to 23. Slicing uses
        // bm.width, so changing the width field does not affect it.
        return (0..<bm.height).map { converted.sliceArray(w * 3 * it..<w * 3 * (it + 1)) }
    }

    private fun getGrayPixelsList(): List<ByteArray> {
        converted = getBytesGray()
        val width = bm.width
        return (0..<bm.height).map { converted.sliceArray(width * it..<width * (it + 1)) }
    }

    private fun getBytesRGB(): ByteArray {
        val pixelCache = IntArray(bm.width * bm.height)
        // getPixels returns one ARGB int per pixel, row by row; the alpha byte is dropped below.
        bm.getPixels(pixelCache, 0, bm.width, 0, 0, bm.width, bm.height)
        val rgbData = ByteArray(bm.width * bm.height * 3)
        var j = 0
        for (pixel in pixelCache) {
            rgbData[j++] = getR(pixel).toByte()
            rgbData[j++] = getG(pixel).toByte()
            rgbData[j++] = getB(pixel).toByte()
        }
        return rgbData
    }

    /**
     * Converts only row lineNumber, which must lie in 0 until bm.height, and neither reads nor
     * fills the cache.
     */
    fun getBytesRGBLine(lineNumber: Int): ByteArray {
        val pixelCache = IntArray(bm.width)
        bm.getPixels(pixelCache, 0, bm.width, 0, lineNumber, bm.width, 1)
        val rgbData = ByteArray(bm.width * 3)
        var j = 0
        for (pixel in pixelCache) {
            rgbData[j++] = getR(pixel).toByte()
            rgbData[j++] = getG(pixel).toByte()
            rgbData[j++] = getB(pixel).toByte()
        }
        return rgbData
    }

    private fun getBytesGray(): ByteArray {
        val pixelCache = IntArray(bm.width * bm.height)
        bm.getPixels(pixelCache, 0, bm.width, 0, 0, bm.width, bm.height)
        val grayData = ByteArray(bm.width * bm.height)
        var j = 0
        for (color in pixelCache) {
            val r: Int = color shr 16 and 0xFF
            val g: Int = color shr 8 and 0xFF
            val b: Int = color and 0xFF
            // 灰度转化公式
            val gray = (r * 30 + g * 59 + b * 11) / 100
            // The weights sum to 100, so white (255,255,255) gives 25500/100 = 255, which toByte
            // stores as signed -1 with the same bits 0xFF.
            grayData[j++] = gray.toByte()
        }
        return grayData
    }

    /**
     * Applies the same weighted-gray formula as getBytesGray, but to a single row, and does not
     * use the cache.
     */
    fun getBytesGrayLine(lineNumber: Int): ByteArray {
        val pixelCache = IntArray(bm.width)
        bm.getPixels(pixelCache, 0, bm.width, 0, lineNumber, bm.width, 1)
        val grayData = ByteArray(bm.width)
        var j = 0
        for (color in pixelCache) {
            val r: Int = color shr 16 and 0xFF
            val g: Int = color shr 8 and 0xFF
            val b: Int = color and 0xFF
            // 灰度转化公式
            val gray = (r * 30 + g * 59 + b * 11) / 100
            grayData[j++] = gray.toByte()
        }
        return grayData
    }

    /**
     * These pick bits 16-23, 8-15 and 0-7 of the ARGB int, which are the red, green and blue
     * channels.
     */
    private fun getR(c: Int): Int {
        return c shr 16 and 0xFF
    }

    private fun getG(c: Int): Int {
        return c shr 8 and 0xFF
    }

    private fun getB(c: Int): Int {
        return c and 0xFF
    }
}
