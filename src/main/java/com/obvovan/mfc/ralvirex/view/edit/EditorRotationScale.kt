/*
 * Draws a horizontal ruler of angle ticks from -45 to 45, centred on degree. A horizontal drag
 * changes degree, and each new value is reported through valueChanged. The width is split into 52
 * steps, and tick i stands for the value degree - 25 + i, so i = 25, near the centre, is the
 * current degree. Only even values get a tick, with long white ticks at default and at every
 * multiple of 20.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

class EditorRotationScale(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val majorPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 1f
    }

    private val minorPaint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 1f
    }

    private val minDegree = -45
    private val maxDegree = 45
    private val visibleRange = 26
    private val scaleSteps = 52
    private val tickSpacing = 25

    /**
     * The x where step 0 would sit: with width 1000 and padding 18, this is 500 - 19 * 25 = 25, so
     * tick i lands at 26 + 19 i and i = 25 lands at 501.
     */
    private val leftScalePoint: Float
        get() = width / 2f - (padding + 1) * tickSpacing

    var default = 0
        set(value) {
            field = value
            degree = value
            invalidate()
        }

    var degree = 0
        set(value) {
            field = value
            invalidate()
        }

    private val pointNum: Int
        get() = scaleSteps + 1

    private var width = 0
    private var height = 0

    var startDegree: Int = 0

    private val leftScaleValue: Int
        get() = degree - tickSpacing

    private var touchDownX = 0f

    /**
     * Pixels between ticks minus one, using integer division: width 1000 gives (1000 - 53) / 52 =
     * 18, so ticks are 19 px apart.
     */
    private val padding: Int
        get() = (width - pointNum) / (pointNum - 1)

    /**
     * Returns the top y of a tick: height / 10 for major ticks and 3 * height / 10 for the others,
     * both using integer division.
     */
    fun getTickLength(step: Int): Float {
        val scaleNum = step + leftScaleValue
        return (if (scaleNum == default || (scaleNum % 20 == 0)) {
            height / 10
        } else {
            height / 10 * 3
        }).toFloat()
    }

    var loading: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in 1 until pointNum) {
            val currentScaleNum = i + leftScaleValue

            if (currentScaleNum < minDegree || currentScaleNum > maxDegree) {
                continue
            } else if (currentScaleNum % 2 != 0) {
                // skip draw
                continue
            } else if (degree - visibleRange > currentScaleNum || degree + visibleRange < currentScaleNum) {
                continue
            }

            // Major ticks run from height / 10 for 8 tenths of the height, and minor ticks from 3
            // tenths for 3 fifths, so with height 100 both end at 90.
            canvas.drawLine(
                (leftScalePoint + (padding * i + (i + 1))),
                getTickLength(i),
                leftScalePoint + (padding * i + (i + 1)),
                getTickLength(i) + ((if ((i + leftScaleValue) == default || ((i + leftScaleValue) % 20 == 0)) {
                    height / 10 * 8
                } else {
                    height / 5 * 3
                }).toFloat()),
                if (currentScaleNum == default || (currentScaleNum % 20 == 0)) {
                    majorPaint
                } else {
                    minorPaint
                }
            )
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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) {
            return super.onTouchEvent(event)
        }
        val touchX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Drags are measured from this point and from startDegree, so each move recomputes
                // the angle rather than adding to it.
                touchDownX = touchX
                startDegree = degree
                return true
            }
            MotionEvent.ACTION_UP -> return true
            MotionEvent.ACTION_MOVE -> {
                val offsetX = touchX - touchDownX
                // Counts whole tick steps crossed: with 19 px spacing, a 60 px drag is 3 steps.
                // Dragging right lowers degree, so the ruler moves with the finger.
                val scaleNum = (abs(offsetX) / (padding + 1)).toInt()
                val newStartScaleNum = if (touchX > touchDownX) {
                    startDegree - scaleNum
                } else {
                    startDegree + scaleNum
                }
                // Clamped to -45..45. While loading, or when the clamped value equals degree,
                // nothing changes and no callback fires.
                val limited = min(maxDegree, newStartScaleNum)
                val limited2 = kotlin.math.max(minDegree, limited)
                val changeValue = degree != limited2
                if (!loading && changeValue) {
                    degree = limited2
                    valueChanged?.invoke(degree)
                }
            }
            else -> return false
        }
        // Down, up and move are consumed; any other action, such as cancel, has already returned
        // false.
        return true
    }

    var valueChanged: ((value: Int) -> Unit)? = null
}
