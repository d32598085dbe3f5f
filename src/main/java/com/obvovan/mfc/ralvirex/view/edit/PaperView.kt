/*
 * Draws a paper preview: the full bounds filled grey, then moveBounds filled white on top, so grey
 * shows only where the two differ. Both setters keep the Rect passed in and request a redraw. A
 * later change to that same Rect appears only on the next redraw.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class PaperView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    private val borderPaint = Paint().apply {
        color = Color.rgb(128, 128, 124)
        style = Paint.Style.FILL
    }

    private val paperPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    var bounds = Rect()
        set(value) {
            field = value
            invalidate()
        }

    var moveBounds = Rect()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawRect(bounds, borderPaint)
        canvas.drawRect(moveBounds, paperPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
