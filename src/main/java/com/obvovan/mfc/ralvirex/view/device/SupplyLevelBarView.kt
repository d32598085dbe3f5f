/*
 * Draws a horizontal supply gauge filled from the left by percentage, always with a 2 dp frame.
 * With a sub level, a counter-wound strip from 30 to 38 dp cancels out of the rounded clip and
 * leaves a gap: the sub fill grows across the first 30 dp and the main fill across everything
 * right of 38 dp. Without one, the main fill spans the whole width.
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

class SupplyLevelBarView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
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
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 4f * scale, 4f * scale, Path.Direction.CW)
        if (hasSub) {
            // サブインクが有る場合は左側に切り込みを入れる
            path.addRect(30f * scale, 0f, 38f * scale, height.toFloat(), Path.Direction.CCW)
        }
        canvas.clipPath(path)
        paint.style = Paint.Style.FILL
        paint.color = context.getColor(R.color.white)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // インク残量を描画
        paint.color = color
        if (hasSub) {
            // サブインクが有る場合は右側からスタックする
            canvas.drawRect(
                38f * scale,
                0f,
                (38f * scale + ((width - 38f * scale) * mainLevel / 100f)),
                height.toFloat(),
                paint
            )
            canvas.drawRect(
                0f,
                0f,
                (30f * scale * subLevel / 100f),
                height.toFloat(),
                paint
            )
        } else {
            // サブインクが無い場合は左側から積み上げる
            canvas.drawRect(
                0f,
                0f,
                (width * mainLevel / 100f),
                height.toFloat(),
                paint
            )
        }

        // 外枠描画
        paint.style = Paint.Style.STROKE
        // The frame is drawn for every bar, inside the same clip, after the fills.
        paint.color = context.getColor(R.color.white)
        paint.strokeWidth = 2f * scale
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 4f * scale, 4f * scale, paint)
    }
}
