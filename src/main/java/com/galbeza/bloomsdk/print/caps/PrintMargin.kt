/*
 * Converts a margin mode into pixel offsets and a printable Rect for a media size, engine type and
 * resolution. Each constant's getPrintableArea calls its own getMargin, then insets the media's
 * pixel size by that margin on every side. BORDERLESS yields negative offsets, so the area spills
 * past the paper, while NORMAL yields positive insets.
 */
package com.galbeza.bloomsdk.print.caps

import android.graphics.Rect
import kotlin.math.roundToInt

enum class PrintMargin {
    /** ペーパーサイズぴったりの印刷 */
    BORDERLESS {
        // Negative factors make the printable Rect larger than the media. CDLABEL on inkjet gets
        // zero, so its area equals the media exactly.
        override fun getMargin(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Pair<Int, Int> {
            when (engineType) {
                PrintEngineType.INKJET -> {
                    val mf = when (mediaSize) {
                        PrintMediaSize.CDLABEL -> 0.0   //CDラベルは補正しない
                        else -> -0.1                      //0.1インチ外側に補正
                    }
                    // At 600 dpi, 600 × -0.1 = -60 px per side; X and Y are rounded separately, so
                    // unequal dpi values give different offsets.
                    return Pair((resolution.dpiX * mf).roundToInt(), (resolution.dpiY * mf).roundToInt())
                }
                PrintEngineType.LASER -> {
                    val mf = when (mediaSize) {
                        else -> -0.15                      //0.15インチ外側に補正
                    }
                    return Pair((resolution.dpiX * mf).roundToInt(), (resolution.dpiY * mf).roundToInt())
                }
                else -> {
                    val mf = -0.1                      //0.1インチ外側に補正
                    return Pair((resolution.dpiX * mf).roundToInt(), (resolution.dpiY * mf).roundToInt())
                }
            }
        }

        override fun getPrintableArea(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Rect {
            val margin = getMargin(mediaSize, engineType, resolution)
            val mediaSizePx = mediaSize.toPixels(resolution.dpiX, resolution.dpiY)
            return Rect().apply {
                left = margin.first
                top = margin.second
                // Right and bottom subtract the same per-axis margin that left and top use, so the
                // area stays centred; a -60 px margin makes the Rect 120 px wider than the media.
                right = mediaSizePx.first - margin.first
                bottom = mediaSizePx.second - margin.second
            }
        }
    },
    /** 通常印刷、余白有り印刷 */
    NORMAL {
        override fun getMargin(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Pair<Int, Int> {
            // 3mm => 0.11811インチ

            val margin: Double
            when (engineType) {
                PrintEngineType.INKJET -> {
                    margin = when (mediaSize) {
                        PrintMediaSize.CDLABEL -> 0.0  //CDラベルは補正しない
                        else -> 0.11811                   //0.11811インチ(3mm)余白
                    }
                }
                PrintEngineType.LASER -> {
                    margin = 0.16811 //0.16811インチ余白
                }
                else -> {
                    margin = 0.1 //0.1インチ余白
                }
            }
            // At 600 dpi, INKJET gives 600 × 0.11811 = 70.866, which rounds to 71 px, and LASER
            // gives 100.866, which rounds to 101 px.
            return Pair((resolution.dpiX * margin).roundToInt(), (resolution.dpiY * margin).roundToInt())
        }

        // Built the same way as in BORDERLESS, but positive margins keep the Rect inside the
        // media.
        override fun getPrintableArea(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Rect {
            val margin = getMargin(mediaSize, engineType, resolution)
            val mediaSizePx = mediaSize.toPixels(resolution.dpiX, resolution.dpiY)
            return Rect().apply {
                left = margin.first
                top = margin.second
                right = mediaSizePx.first - margin.first
                bottom = mediaSizePx.second - margin.second
            }
        }
    };

    /**
     * この余白を解像度からピクセル値に換算する
     */
    abstract fun getMargin(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Pair<Int, Int>

    /**
     * この余白が適用された印字可能範囲のRectを返す
     */
    abstract fun getPrintableArea(mediaSize: PrintMediaSize, engineType: PrintEngineType, resolution: PrintResolution): Rect
}
