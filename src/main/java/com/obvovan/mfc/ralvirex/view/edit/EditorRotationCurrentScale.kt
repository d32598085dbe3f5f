/*
 * Fills its whole measured area with the primary colour while current is true and with white
 * otherwise. Only a real change of current triggers a redraw.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvovan.mfc.ralvirex.R

class EditorRotationCurrentScale(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    var current = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) invalidate()
        }

    /**
     * Separate fields fed from the measure specs in onMeasure, not from the laid-out size, and
     * used as the fill rectangle.
     */
    private var width = 0
    private var height = 0

    private val activePaint = Paint().apply {
        color = context.getColor(R.color.primary_color)
        style = Paint.Style.FILL
    }

    private val inactivePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        if (current) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), activePaint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), inactivePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

}
