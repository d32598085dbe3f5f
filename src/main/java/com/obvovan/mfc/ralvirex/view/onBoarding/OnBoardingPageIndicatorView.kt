package com.obvovan.mfc.ralvirex.view.onBoarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvovan.mfc.ralvirex.R

/**
 * A view displaying page numbers as small dots
 */
class OnBoardingPageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        private const val INDICATOR_DIAMETER_DP = 8f
    }

    // currently selected page
    var pageIndex: Int = 0
        set(value) {
            field = value    // set value
            invalidate()
        }

    // number of pages
    var pageCount: Int = 4
        set(value) {
            field = value    // set value
            invalidate()
        }

    // space between indicators in DP
    var indicatorSpace: Int = 26
        set(value) {
            field = value    // set value
            invalidate()
        }

    // a drawing objects
    private val paint = Paint()

    // helper function drawing an oval
    private fun Canvas.drawOval(x: Float, y: Float, d: Float, p: Paint) {
        // x and y are the top-left corner, not the centre; d serves as both width and height.
        drawOval(x, y, x + d, y + d, p)
    }

    // implement drawing
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // the size of the combined rect
        val width = width
        val height = height

        // indicator size and spacing in pixels
        val indicator_diameter = INDICATOR_DIAMETER_DP * context.resources.displayMetrics.density
        val indicator_space = indicatorSpace * context.resources.displayMetrics.density

        // now starts the real configuration of the drawing objects
        with (paint) {
            // lower layer: circles
            style = Paint.Style.FILL

            // the dots are centered horizontally
            val n = pageCount
            // Example: 4 pages at density 2 give 16 px dots and 52 px gaps, so drawing starts at
            // (width − 64 − 156) / 2 = (width − 220) / 2.
            var x = (width - indicator_diameter * n - indicator_space * (n - 1)) / 2.0f

            // A pageCount of 0 draws nothing.
            for (i in 0 until n) {
                // setup the specific paint for page "i"
                if (pageIndex == 0) {
                    // Page 0 highlights its dot with brand_color, other pages with
                    // brand_color_dark, matching the button stroke in OnBoardingActivity.
                    color = when (i) {
                        pageIndex -> context.getColor(R.color.brand_color)
                        else -> context.getColor(R.color.brand_color_darker_darker)
                    }
                } else {
                    color = when (i) {
                        pageIndex -> context.getColor(R.color.brand_color_dark)
                        else -> context.getColor(R.color.brand_color_darker_darker)
                    }
                }

                // the selected page gets a larger dot, vertically centered
                val dotDiameter = if (i == pageIndex) 12 * context.resources.displayMetrics.density else indicator_diameter
                // The selected dot is 12 dp, e.g. 24 px at density 2, so it sits at (height − 24)
                // / 2 and pushes the following dots further right.
                val y = (height - dotDiameter) / 2.0f
                canvas.drawOval(x, y, dotDiameter, this)

                // now compute the next x-position
                x += dotDiameter + indicator_space
            }
        }
    }
}
