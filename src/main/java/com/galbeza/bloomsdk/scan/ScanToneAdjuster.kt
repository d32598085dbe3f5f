/*
 * Rewrites a full-color JPEG scan through a 256-entry lookup table built from tone settings.
 * adjustTone checks the inputs and decodes a mutable bitmap. convert then remaps each pixel with
 * the table from makeGammaTable. The result is written as a quality-100 JPEG, and the bitmap is
 * recycled even when a step throws.
 */
package com.galbeza.bloomsdk.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.pow

/**
 * 스캔 이미지 색조 조절 유틸리티 클래스
 */
class ScanToneAdjuster {
    /**
     *  스캔 이미지 변환 (jpeg only)
     *  @param src 입력 이미지 파일
     *  @param dest 출력 이미지 파일
     *  @param color 스캔 컬러
     *  @param tone 컬러 조절 데이터
     */
    @Throws(FileNotFoundException::class)
    fun adjustTone(src: File, dest: File, color: ScanColor, tone: ScanColorToneItem) {
        // Any mode other than FULL_COLOR throws before the file is read.
        if (color != ScanColor.FULL_COLOR) {
            throw IllegalArgumentException("color")
        }

        if (!src.exists()) {
            throw FileNotFoundException("src file not found")
        }

        val options = BitmapFactory.Options()
        options.inMutable = true
        // The bitmap must be mutable so that convert can write pixels back into it, and a failed
        // decode becomes IllegalArgumentException.
        val bitmap = BitmapFactory.decodeFile(src!!.path, options)
            ?: throw IllegalArgumentException("src")

        try {
            convert(bitmap, makeGammaTable(tone))

            FileOutputStream(dest).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }
        finally {
            bitmap.recycle()
        }
    }

    private fun convert(b: Bitmap, gammaTable: IntArray) {
        val pixels = IntArray(b.width * b.height)
        var j: Int
        b.getPixels(pixels, 0, b.width, 0, 0, b.width, b.height)
        for (i in pixels.indices) {
            j = pixels[i]
            // Red, green and blue share one table, and alpha is forced to 0xFF.
            pixels[i] = Color.argb(
                0xFF,
                gammaTable[Color.red(j)],
                gammaTable[Color.green(j)],
                gammaTable[Color.blue(j)]
            )
        }
        b.setPixels(pixels, 0, b.width, 0, 0, b.width, b.height)
    }

    private fun makeGammaTable(tone: ScanColorToneItem): IntArray {
        val offset = 128
        var contrast = tone!!.contrast + offset
        var bright = tone!!.brightness + offset
        var shadow = tone!!.shadow
        var highlight = tone!!.highlight
        var gamma = tone!!.gamma / 10.0f //? tone.gamma: 10 -> 1.0f
        val gamma_table = IntArray(256) { it }
        var t0 = 0
        var d0 = 0


        contrast -= offset
        // The input range from shadow to highlight narrows by contrast/128 of its width: shadow 0,
        // highlight 255 and contrast 64 give v0 127.5, t0 63 and d0 191.
        val v0 = (highlight - shadow) * (contrast / offset.toFloat())

        t0 = shadow + (v0 / 2.0f).toInt()
        d0 = highlight - (v0.toInt() - (v0 / 2.0f).toInt())
        if (t0 < 0) t0 = 0
        if (d0 > 255)
            d0 = 255

        // The output bounds narrow for negative contrast: contrast 0 gives 0 to 255, and -64 gives
        // 32 to 223.
        var t1 = -contrast / 2
        var d1 = t1 + contrast + 255
        if (t1 < 0)
            t1 = 0
        if (d1 > 255)
            d1 = 255

        // Positive brightness raises d0, negative brightness lowers t0, and both output bounds
        // shift by the same amount.
        bright -= offset
        if (bright >= 0) {
            d0 += bright
            if (t0 > d0) {
                d0 = t0 + 1
            }
        }
        else {
            t0 += bright
            if (t0 >= d0) {
                t0 = d0 + 1
            }

        }
        t1 += bright;
        d1 += bright;
        if (t1 < 0) t1 = 0
        if (d1 > 255) d1 = 255

        if (t0 < 0) t0 = 0
        if (d0 > 255) d0 = 255

        var i = 0;
        while(i<t0) {
            gamma_table[i] = t1
            ++i
        }

        var nGamma = 1f / gamma
        while( i< d0 ) {

            // The input is normalized to (i - t0)/(d0 - t0), raised to 1/gamma and scaled into
            // [t1, d1]; t0 63, d0 191 and i 127 give 0.5.
            var value = ((t0 - i) / (t0-d0).toFloat()).toDouble()
            var point = ((d1 - t1) * value.pow(nGamma.toDouble()).toFloat() + t1).toInt()
            if (point < 0) point = 0
            if (point > 255) point = 255;
            gamma_table[i] = point;
            ++i
        }
        i = d0
        // Inputs from d0 upward map to d1, and inputs below t0 map to t1.
        while( i<256 ){
            gamma_table[i] = d1;
            ++i
        }
        return gamma_table;
    }
}
