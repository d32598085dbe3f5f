/*
 * Draws a horizontal row of filled dots, one for each of indicatorCount, with the dot at
 * indicatorIndex larger and in indicatorColor. The other dots use indicatorColorInactive at 30%
 * alpha. Sizes and spacing are held in dp and multiplied by the display density in both onMeasure
 * and onDraw. Setters that change geometry call requestLayout and invalidate, and colour or index
 * changes only invalidate.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvovan.mfc.ralvirex.R
import kotlin.math.ceil

class HomeDevicesIndicatorView : View {

    /**
     * One Paint is reused for every dot; onDraw changes its colour for each dot.
     */
    private val paint: Paint = Paint()

    /**
     * The (Context, AttributeSet) constructor is the one used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0)

    var indicatorCount: Int = 1
        set(value) {
            // Values below 1 are raised to 1, so at least one dot is always measured and drawn.
            field = if (value < 1) {
                1
            } else {
                value
            }
            requestLayout()
            invalidate()
        }

    var indicatorIndex: Int = 0
        set(value) {
            // The index is clamped against the current count, so the count should be set first:
            // with 3 dots, 5 becomes 2 and -1 becomes 0.
            field = value.coerceIn(0, indicatorCount - 1)
            invalidate()
        }

    var indicatorColor: Int = context.getColor(R.color.home_devices_indicator_color)
        set(value) {
            field = value
            invalidate()
        }

    var indicatorColorInactive: Int = context.getColor(R.color.home_devices_indicator_color_inactive)
        get() {
            // The stored alpha is replaced by (255 * 0.30).toInt() = 76, and only the RGB channels
            // are kept.
            val alpha = (255 * 0.30).toInt()
            val red = Color.red(field)
            val green = Color.green(field)
            val blue = Color.blue(field)
            return Color.argb(alpha, red, green, blue)
        }
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Sizes and spacing are in dp and are scaled by display density wherever they are used.
     */
    var indicatorSize: Int = 10 // dp
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var indicatorSizeInactive: Int = 8 // dp
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var indicatorSpace: Int = 8 // dp
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (indicatorCount < 1) {
            return
        }

        val density = context.resources.displayMetrics.density
        val indicatorSpaceScaled = indicatorSpace * density

        // Dots start at the left padding and are not centred horizontally within extra width.
        var startX = paddingLeft.toFloat()

        for (i in 0 until indicatorCount) {
            paint.color = if (i == indicatorIndex) {
                indicatorColor
            } else {
                indicatorColorInactive
            }

            val dotSize = if (i == indicatorIndex) {
                indicatorSize * context.resources.displayMetrics.density
            } else {
                indicatorSizeInactive * context.resources.displayMetrics.density
            }

            // This is the dot's top edge, centred in the padded height: 40px high with a 20px dot
            // and no padding gives top 10 and bottom 30.
            val centerY = (height - dotSize - paddingTop - paddingBottom) / 2 + paddingTop

            val left = startX
            val top = centerY
            val right = left + dotSize
            val bottom = top + dotSize

            canvas.drawOval(left, top, right, bottom, paint)

            // Each dot advances by its own scaled size plus the gap, so the larger active dot
            // pushes later dots right.
            startX += dotSize + indicatorSpaceScaled
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is one active dot plus count-1 inactive dots and count-1 gaps. At density 2
        // with 3 dots, the gaps are 8*2*2=32 and the dots are 2*8*2+10*2=52, giving 84 plus
        // padding.
        val spaceTotal = (indicatorSpace * (indicatorCount - 1)) * context.resources.displayMetrics.density
        val indicatorTotal = (indicatorCount - 1) * indicatorSizeInactive * context.resources.displayMetrics.density +
                indicatorSize * context.resources.displayMetrics.density
        val desiredWidth = ceil(indicatorTotal + spaceTotal).toInt() + paddingLeft + paddingRight

        // The height fits the active dot's size plus vertical padding.
        val desiredHeight = ceil(indicatorSize * context.resources.displayMetrics.density).toInt() +
                paddingTop + paddingBottom

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY takes the parent's size, AT_MOST takes the smaller of desired and allowed, and
        // UNSPECIFIED takes the desired size.
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize

            MeasureSpec.AT_MOST -> if (desiredWidth > widthSize) {
                widthSize
            } else {
                desiredWidth
            }

            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize

            MeasureSpec.AT_MOST -> if (desiredHeight > heightSize) {
                heightSize
            } else {
                desiredHeight
            }

            else -> desiredHeight
        }

        setMeasuredDimension(width, height)
    }
}
