/*
 * Draws a small vertical supply gauge that fills upward from the bottom. The outline is a rounded
 * rectangle used as a clip; with a sub level, a counter-wound strip from 4 to 6 dp above the
 * bottom cancels out of the clip and leaves a gap. The main fill then occupies the space above the
 * gap and the sub fill the bottom 4 dp, each scaled as a percentage.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obvovan.mfc.ralvirex.R

class MiniSupplyLevelBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * 残量
     */
    var mainLevel: Int = 0

    /**
     * サブインクの残量
     */
    var subLevel: Int = 0

    /**
     * サブインクが存在するかどうか
     */
    var hasSub: Boolean = false

    /**
     * 外枠を描画するかどうか
     */
    var hasFrame: Boolean = false

    /**
     * One Paint is reused, so style and color are set again in each section before drawing.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val path = Path()

    /**
     * インク色
     */
    var color: Int = Color.WHITE

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val scale = resources.displayMetrics.density

        // クリッピングと背景描画
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 2f * scale, 2f * scale, Path.Direction.CW)
        if (hasSub) {
            // サブインクが有る場合は下側に切り込みを入れる
            path.addRect(0f, (height - 6 * scale), width.toFloat(), (height - 4f * scale), Path.Direction.CCW)
        }
        canvas.clipPath(path)
        paint.style = Paint.Style.FILL
        paint.color = context.getColor(R.color.white)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // インク残量を描画
        paint.color = color
        if (hasSub) {
            // サブインクが有る場合は下側からスタックする
            canvas.drawRect(
                0f,
                (height - 6f * scale - (height - 6f * scale) * mainLevel / 100f),
                width.toFloat(),
                (height - 6f * scale),
                paint
            )
            canvas.drawRect(
                0f,
                (height - 4f * scale * subLevel / 100f),
                width.toFloat(),
                height.toFloat(),
                paint
            )
        } else {
            // サブインクが無い場合は下側から積み上げる
            canvas.drawRect(
                0f,
                (height - (height * mainLevel / 100f)),
                width.toFloat(),
                height.toFloat(),
                paint
            )
        }

        // 外枠描画
        if (hasFrame) {
            // The stroke is drawn after the fill so the frame sits on top, still within the clip.
            paint.style = Paint.Style.STROKE
            paint.color = context.getColor(R.color.white)
            paint.strokeWidth = 1f * scale
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                2f * scale,
                2f * scale,
                paint
            )
        }
    }
}
