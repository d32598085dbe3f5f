/*
 * Draws a centered horizontal row of dots, one per page, with the current page at full color and
 * the others faded. Each property setter invalidates the view, so any change redraws at once.
 */
package com.obvovan.mfc.ralvirex.view.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.obvovan.mfc.ralvirex.R

class PageIndicatorView : View {

    // Attribute
    var indicatorColor: Int = context.getColor(R.color.BrotherAppColorClassic)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Size and space are in dp and are scaled by display density in onDraw.
     */
    var indicatorSize: Int = 7
        set(value) {
            field = value
            invalidate()
        }

    var indicatorSpace: Int = 9
        set(value) {
            field = value
            invalidate()
        }

    var pageCount: Int = 2
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Not clamped; an index outside 0 until pageCount draws every dot faded.
     */
    var pageIndex: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    // Variables
    private val paint = Paint()
    private val indicatorColorInactive: Int
        get() {
            val red = Color.red(indicatorColor)
            val green = Color.green(indicatorColor)
            val blue = Color.blue(indicatorColor)
            // Keeps the RGB and takes 30% of the alpha, so opaque 255 becomes 76.
            val opacity = (Color.alpha(indicatorColor) * 0.3).toInt()
            val color = Color.argb(opacity, red, green, blue)
            return color
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing to draw for fewer than two pages
        if (pageCount < 2) {
            return
        }

        // Example: two pages at density 2 give 14 px dots and an 18 px gap, so in a 100 px width
        // the first dot starts at (100 - 28 - 18) / 2 = 27.
        val width = width
        val height = height
        val circleSize = indicatorSize * context.resources.displayMetrics.density
        val spaceSize = indicatorSpace * context.resources.displayMetrics.density
        val pageCount = pageCount
        // This is the top edge of each dot, not its center, so the dots are vertically centered.
        val centerY = (height - circleSize) / 2
        paint.style = Paint.Style.FILL

        // Calculate first position (centered horizontal)
        var startX = (width - (pageCount * circleSize) - ((pageCount - 1) * spaceSize)) / 2

        (0 until pageCount).forEach { i ->
            paint.color = if (i == pageIndex) indicatorColor else indicatorColorInactive
            // Square bounds make the oval a circle.
            canvas.drawOval(startX, centerY, startX + circleSize, centerY + circleSize, paint)
            startX += circleSize + spaceSize
        }
    }
}
