/*
 * Shades everything outside bounds with a translucent fill. Assigning bounds builds a path of the
 * whole view traced clockwise plus bounds traced counter-clockwise, and onDraw clips to that path
 * before filling the view.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class EditorOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    var bounds: Rect = Rect()
        set(value) {
            field = value
            val path = Path()
            path.addRect(
                0f,
                0f,
                width - 1f,
                height - 1f,
                Path.Direction.CW,
            )
            // The two rectangles wind in opposite directions, so under the default winding fill
            // rule the inner one becomes a hole. The outer one uses the current width and height,
            // so bounds must be assigned after layout and again after a resize.
            path.addRect(
                field.left.toFloat(),
                field.top.toFloat(),
                field.right.toFloat(),
                field.bottom.toFloat(),
                Path.Direction.CCW,
            )
            clipPath = path
            invalidate()
        }

    private var clipPath: Path = Path()

    private val fillPaint = Paint().apply {
        // Black at alpha 76 of 255, roughly 30 percent.
        color = Color.argb(76, 0, 0, 0)
    }

    var fillColor: Int
        get() = fillPaint.color
        set(value) {
            fillPaint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        canvas.clipPath(clipPath)
        canvas.drawRect(
            0f,
            0f,
            width - 1f,
            height - 1f,
            fillPaint,
        )
    }
}
