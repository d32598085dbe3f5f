/*
 * Draws a rectangle outline with eight handle drawables around it and lets the user drag a handle
 * to resize the rectangle, or drag inside it to move it, while addCorrect keeps it within
 * moveBounds. A touch-down picks the handle and records the finger offset and the aspect ratio.
 * Each move then runs addOffset and addCorrect, stores _bounds, calls valueChanged and re-places
 * the handles through configureHandle. In CROP mode an edge may cross its opposite, so _bounds can
 * be stored inverted, and currentCorrectType decides which drawable sits where. The handle map
 * stays empty until handleModeCrop or handleModeScale has run once.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.obvovan.mfc.ralvirex.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The view draws only the outline and the handles, and it consumes a gesture only when the
 * touch-down lands on a handle or inside the rectangle.
 */
class EditorHandle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Which axes of the stored rectangle are inverted, as decided by getCorrectType: LEFT_RIGHT
     * means right < left, TOP_BOTTOM means bottom < top, and FLIP means both.
     */
    enum class CorrectType {
        NONE,
        LEFT_RIGHT,
        TOP_BOTTOM,
        FLIP
    }

    /**
     * Keys name the raw edge of _bounds that a handle drags, not where the handle is drawn, so
     * when the x axis is inverted the RIGHT key sits at the visual left. OTHER stands for the
     * interior and has no drawable.
     */
    private enum class HandleType {
        LEFT,
        TOP_LEFT,
        TOP,
        TOP_RIGHT,
        RIGHT,
        BOTTOM_RIGHT,
        BOTTOM,
        BOTTOM_LEFT,
        OTHER
    }

    /**
     * CROP lets opposite edges pass each other and keeps a one-pixel minimum. SCALE enforces a
     * minimum of handleSize plus twice handleOffset and keeps corner drags at the ratio captured
     * on touch-down.
     */
    enum class HandleMode {
        CROP,
        SCALE
    }

    /**
     * Called after each accepted drag step with the previous and the new rectangle. CROP passes
     * normalized copies, while SCALE passes the old _bounds instance and the new one, which has
     * already become _bounds.
     */
    var valueChanged: ((Rect, Rect) -> Unit)? = null

    /**
     * Reading returns a normalized copy. Writing keeps the given Rect instance, which
     * handleModeScale may later swap in place through fixRect, and re-places the handles.
     */
    var bounds: Rect
        get() = realRect(_bounds)
        set(value) {
            _bounds = value
            configureHandle()
            invalidate()
        }

    /**
     * The area that addCorrect clamps the rectangle into. The getter hands out the internal
     * instance, but addCorrect only reads a copy of it.
     */
    var moveBounds: Rect
        get() = _moveBounds
        set(value) {
            _moveBounds = value
            invalidate()
        }

    /**
     * While false, nothing is drawn and each drag step is computed but thrown away. Touch-downs on
     * handles are still consumed.
     */
    var isLoaded: Boolean
        get() = _isLoaded
        set(value) {
            _isLoaded = value
            invalidate()
        }

    /**
     * Side of each square handle drawable: 48 dp converted to pixels.
     */
    private val handleSize = (48 * context.resources.displayMetrics.density).roundToInt()

    /**
     * How far a handle sticks out past the rectangle edge: 17 dp in pixels. At density 2 a handle
     * is 96 px, and a left handle spans from 34 px outside the edge to 61 px inside it.
     */
    private val handleOffset = (17 * context.resources.displayMetrics.density).roundToInt()

    private var _isLoaded = false

    /**
     * Minimum distance kept between opposite edges, and selecthandleSize holds the value for the
     * active mode. At density 2 the SCALE minimum is 96 + 2 * 34 = 164 px, and at that width the
     * two opposite handles do not overlap.
     */
    private val selecthandleCropSize = 1
    private val selecthandleScaleSize = handleSize + handleOffset * 2
    private var selecthandleSize = 1
    /**
     * Height over width of _bounds, captured at touch-down. In SCALE mode, corner drags pull the
     * rectangle back to this ratio.
     */
    private var preRatio = 0f

    private var handleMode: HandleMode = HandleMode.CROP
    /**
     * Mirrors the inversion state of _bounds. configureHandle re-syncs it and reloads the
     * drawables whenever it changes.
     */
    var currentCorrectType: CorrectType = CorrectType.NONE

    /**
     * Drawables keyed by the raw edge they drag. The bounds that configureHandle sets on them also
     * serve as hit areas in hitTest.
     */
    private val handles: MutableMap<HandleType, Drawable> = mutableMapOf()
    private var currentHandle: HandleType? = null
    /**
     * Finger position minus the handle's anchor from basePoint. It lets the dragged edge keep its
     * distance from the finger instead of jumping to it.
     */
    private var touchOffset: Point = Point()

    private val linePaint = Paint().apply {
        color = Color.rgb(107, 134, 232)
        strokeWidth = 2 * context.resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    private var _bounds = Rect()
    private var _moveBounds = Rect()

    /**
     * fixRect must run before currentCorrectType is reset, because it reads the old type to swap
     * the inverted axes of _bounds in place. After that the rectangle is normal and the SCALE
     * drawables are loaded for NONE.
     */
    fun handleModeScale() {
        handleMode = HandleMode.SCALE
        fixRect(_bounds, currentCorrectType)
        currentCorrectType = CorrectType.NONE
        selecthandleSize = selecthandleScaleSize
        linePaint.color = context.getColor(R.color.colorAccentDark)
        handleImageModeChanged()
        configureHandle()
        invalidate()
    }

    /**
     * Leaves _bounds as it is. If _bounds were inverted, configureHandle would find a type that
     * differs from the NONE set here and reload the matching drawables.
     */
    fun handleModeCrop() {
        handleMode = HandleMode.CROP
        currentCorrectType = CorrectType.NONE
        selecthandleSize = selecthandleCropSize
        linePaint.color = context.getColor(R.color.white)
        handleImageModeChanged()
        configureHandle()
        invalidate()
    }

    /**
     * Rebuilds the handle map for the current mode and correct type. Each id list is indexed by
     * key in the NONE order and names the icon for the side where that key's handle will be drawn.
     * With LEFT_RIGHT, for example, the LEFT key gets the right icon, because the raw left edge is
     * then the visual right.
     */
    private fun handleImageModeChanged() {
        val handleId = mutableListOf<Int>()
        val type = currentCorrectType

        handles.clear()
        when (handleMode) {
            HandleMode.CROP -> {
                when(type) {
                    CorrectType.NONE -> {
                        handleId.add(R.drawable.ic_crop_handle_left)
                        handleId.add(R.drawable.ic_crop_handle_top_left)
                        handleId.add(R.drawable.ic_crop_handle_top)
                        handleId.add(R.drawable.ic_crop_handle_top_right)
                        handleId.add(R.drawable.ic_crop_handle_right)
                        handleId.add(R.drawable.ic_crop_handle_bottom_right)
                        handleId.add(R.drawable.ic_crop_handle_bottom)
                        handleId.add(R.drawable.ic_crop_handle_bottom_left)
                    }
                    CorrectType.TOP_BOTTOM -> {
                        handleId.add(R.drawable.ic_crop_handle_left)
                        handleId.add(R.drawable.ic_crop_handle_bottom_left)
                        handleId.add(R.drawable.ic_crop_handle_bottom)
                        handleId.add(R.drawable.ic_crop_handle_bottom_right)
                        handleId.add(R.drawable.ic_crop_handle_right)
                        handleId.add(R.drawable.ic_crop_handle_top_right)
                        handleId.add(R.drawable.ic_crop_handle_top)
                        handleId.add(R.drawable.ic_crop_handle_top_left)
                    }
                    CorrectType.LEFT_RIGHT -> {
                        handleId.add(R.drawable.ic_crop_handle_right)
                        handleId.add(R.drawable.ic_crop_handle_top_right)
                        handleId.add(R.drawable.ic_crop_handle_top)
                        handleId.add(R.drawable.ic_crop_handle_top_left)
                        handleId.add(R.drawable.ic_crop_handle_left)
                        handleId.add(R.drawable.ic_crop_handle_bottom_left)
                        handleId.add(R.drawable.ic_crop_handle_bottom)
                        handleId.add(R.drawable.ic_crop_handle_bottom_right)
                    }
                    CorrectType.FLIP -> {
                        handleId.add(R.drawable.ic_crop_handle_right)
                        handleId.add(R.drawable.ic_crop_handle_bottom_right)
                        handleId.add(R.drawable.ic_crop_handle_bottom)
                        handleId.add(R.drawable.ic_crop_handle_bottom_left)
                        handleId.add(R.drawable.ic_crop_handle_left)
                        handleId.add(R.drawable.ic_crop_handle_top_left)
                        handleId.add(R.drawable.ic_crop_handle_top)
                        handleId.add(R.drawable.ic_crop_handle_top_right)
                    }
                }
            }
            HandleMode.SCALE -> {
                when(type){
                    CorrectType.NONE -> {
                        handleId.add(R.drawable.ic_scale_handle_left)
                        handleId.add(R.drawable.ic_scale_handle_top_left)
                        handleId.add(R.drawable.ic_scale_handle_top)
                        handleId.add(R.drawable.ic_scale_handle_top_right)
                        handleId.add(R.drawable.ic_scale_handle_right)
                        handleId.add(R.drawable.ic_scale_handle_bottom_right)
                        handleId.add(R.drawable.ic_scale_handle_bottom)
                        handleId.add(R.drawable.ic_scale_handle_bottom_left)
                    }
                    CorrectType.TOP_BOTTOM -> {
                        handleId.add(R.drawable.ic_scale_handle_left)
                        handleId.add(R.drawable.ic_scale_handle_bottom_left)
                        handleId.add(R.drawable.ic_scale_handle_bottom)
                        handleId.add(R.drawable.ic_scale_handle_bottom_right)
                        handleId.add(R.drawable.ic_scale_handle_right)
                        handleId.add(R.drawable.ic_scale_handle_top_right)
                        handleId.add(R.drawable.ic_scale_handle_top)
                        handleId.add(R.drawable.ic_scale_handle_top_left)
                    }
                    CorrectType.LEFT_RIGHT -> {
                        handleId.add(R.drawable.ic_scale_handle_right)
                        handleId.add(R.drawable.ic_scale_handle_top_right)
                        handleId.add(R.drawable.ic_scale_handle_top)
                        handleId.add(R.drawable.ic_scale_handle_top_left)
                        handleId.add(R.drawable.ic_scale_handle_left)
                        handleId.add(R.drawable.ic_scale_handle_bottom_left)
                        handleId.add(R.drawable.ic_scale_handle_bottom)
                        handleId.add(R.drawable.ic_scale_handle_bottom_right)
                    }
                    CorrectType.FLIP -> {
                        handleId.add(R.drawable.ic_scale_handle_right)
                        handleId.add(R.drawable.ic_scale_handle_bottom_right)
                        handleId.add(R.drawable.ic_scale_handle_bottom)
                        handleId.add(R.drawable.ic_scale_handle_bottom_left)
                        handleId.add(R.drawable.ic_scale_handle_left)
                        handleId.add(R.drawable.ic_scale_handle_top_left)
                        handleId.add(R.drawable.ic_scale_handle_top)
                        handleId.add(R.drawable.ic_scale_handle_top_right)
                    }
                }
            }
        }

        // Keys pair with the id list by index. A drawable that fails to load leaves its key
        // absent, so that handle is neither drawn nor hit-tested.
        val type0 = mutableListOf<HandleType>()
        type0.add(HandleType.LEFT)
        type0.add(HandleType.TOP_LEFT)
        type0.add(HandleType.TOP)
        type0.add(HandleType.TOP_RIGHT)
        type0.add(HandleType.RIGHT)
        type0.add(HandleType.BOTTOM_RIGHT)
        type0.add(HandleType.BOTTOM)
        type0.add(HandleType.BOTTOM_LEFT)
        for (i in 0..type0.size - 1) {
            context.getDrawable(handleId.get(i))?.let { handles[type0.get(i)] = it }
        }
        type0.clear()
        handleId.clear()
    }

    /**
     * Re-places the handles after a size change; the rectangle itself is not rescaled.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        configureHandle()
    }

    /**
     * The outline uses the normalizing bounds getter, so an inverted _bounds still draws as a
     * proper rectangle.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            drawColor(Color.TRANSPARENT)
            if (isLoaded) {
                drawRect(bounds, linePaint)
                handles.forEach { (_, drawable) -> drawable.draw(this) }
            }
        }
    }

    /**
     * Syncs currentCorrectType with _bounds first, because getCurrentHandleTypes depends on it,
     * and then lays out each handle around the normalized rectangle. Index i of the type list is a
     * visual slot, so under LEFT_RIGHT type[0] is the RIGHT key, which is drawn at the visual
     * left.
     */
    private fun configureHandle() {
        val correctType = getCorrectType(_bounds)
        if (correctType != currentCorrectType) {
            currentCorrectType = correctType
            handleImageModeChanged()
        }
        val imageBounds = realRect(_bounds)
        val type = getCurrentHandleTypes()

        // Left and top handles start handleOffset outside their edge. Right and bottom handles end
        // handleOffset - 1 past their edge, because create treats the far side as the last covered
        // pixel.
        handles[type[0]]?.bounds = create(
            imageBounds.left - handleOffset,
            imageBounds.centerY() - handleSize / 2,
            handleSize,
            handleSize
        )
        handles[type[1]]?.bounds = create(
            imageBounds.left - handleOffset,
            imageBounds.top - handleOffset,
            handleSize,
            handleSize
        )
        handles[type[2]]?.bounds = create(
            imageBounds.centerX() - handleSize / 2,
            imageBounds.top - handleOffset,
            handleSize,
            handleSize
        )
        handles[type[3]]?.bounds = create(
            imageBounds.right - handleSize + handleOffset,
            imageBounds.top - handleOffset,
            handleSize,
            handleSize
        )
        handles[type[4]]?.bounds = create(
            imageBounds.right - handleSize + handleOffset,
            imageBounds.centerY() - handleSize / 2,
            handleSize,
            handleSize
        )
        handles[type[5]]?.bounds = create(
            imageBounds.right - handleSize + handleOffset,
            imageBounds.bottom - handleSize + handleOffset,
            handleSize,
            handleSize
        )
        handles[type[6]]?.bounds = create(
            imageBounds.centerX() - handleSize / 2,
            imageBounds.bottom - handleSize + handleOffset,
            handleSize,
            handleSize
        )
        handles[type[7]]?.bounds = create(
            imageBounds.left - handleOffset,
            imageBounds.bottom - handleSize + handleOffset,
            handleSize,
            handleSize
        )
    }

    /**
     * Returns the keys in visual slot order: left middle, top-left, top, top-right, right middle,
     * bottom-right, bottom, bottom-left. An inverted axis swaps the keys on that axis, because the
     * raw edge with that name lies on the opposite side.
     */
    private fun getCurrentHandleTypes(): List<HandleType> {
        val type = currentCorrectType
        val type0 = mutableListOf<HandleType>()
        when(type) {
            CorrectType.NONE -> {
                type0.add(HandleType.LEFT)
                type0.add(HandleType.TOP_LEFT)
                type0.add(HandleType.TOP)
                type0.add(HandleType.TOP_RIGHT)
                type0.add(HandleType.RIGHT)
                type0.add(HandleType.BOTTOM_RIGHT)
                type0.add(HandleType.BOTTOM)
                type0.add(HandleType.BOTTOM_LEFT)
            }
            CorrectType.TOP_BOTTOM -> {
                type0.add(HandleType.LEFT)
                type0.add(HandleType.BOTTOM_LEFT)
                type0.add(HandleType.BOTTOM)
                type0.add(HandleType.BOTTOM_RIGHT)
                type0.add(HandleType.RIGHT)
                type0.add(HandleType.TOP_RIGHT)
                type0.add(HandleType.TOP)
                type0.add(HandleType.TOP_LEFT)
            }
            CorrectType.LEFT_RIGHT -> {
                type0.add(HandleType.RIGHT)
                type0.add(HandleType.TOP_RIGHT)
                type0.add(HandleType.TOP)
                type0.add(HandleType.TOP_LEFT)
                type0.add(HandleType.LEFT)
                type0.add(HandleType.BOTTOM_LEFT)
                type0.add(HandleType.BOTTOM)
                type0.add(HandleType.BOTTOM_RIGHT)

            }
            CorrectType.FLIP -> {
                type0.add(HandleType.RIGHT)
                type0.add(HandleType.BOTTOM_RIGHT)
                type0.add(HandleType.BOTTOM)
                type0.add(HandleType.BOTTOM_LEFT)
                type0.add(HandleType.LEFT)
                type0.add(HandleType.TOP_LEFT)
                type0.add(HandleType.TOP)
                type0.add(HandleType.TOP_RIGHT)
            }
        }
        return type0
    }

    /**
     * Builds a w by h square whose right and bottom are its last covered pixel, so width() and
     * height() of the result are w - 1 and h - 1.
     */
    private fun create(x: Int, y: Int, w: Int, h: Int): Rect {
        return Rect(x, y, x + w - 1, y + h - 1)
    }

    /**
     * Only a touch-down on a handle or inside the rectangle returns true. Under the Android touch
     * contract, a false touch-down means the later events of that gesture are not delivered here.
     * A move returns true only while a handle is active.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    currentHandle = hitTest(x.roundToInt(), y.roundToInt())
                    Log.d("TE", "ACTION_DOWN = (${x}, ${y}), handle = ${currentHandle}")
                    currentHandle?.apply {
                        // touchOffset is measured from the anchor on raw _bounds. preRatio is
                        // taken at the same moment, so a whole drag works toward one ratio.
                        val touch = Point(x.roundToInt(), y.roundToInt())
                        basePoint(this).run {
                            touchOffset = Point(touch.x - this.x, touch.y - this.y)
                        }
                        preRatio = _bounds.height().toFloat()/_bounds.width().toFloat()
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (handleMode == HandleMode.SCALE) {
                        return moveScale(Point(x.roundToInt(), y.roundToInt()))
                    } else if (handleMode == HandleMode.CROP) {
                        return moveCrop(Point(x.roundToInt(), y.roundToInt()))
                    }
                }
                // Clearing currentHandle makes any further move step a no-op until the next
                // touch-down picks a handle.
                MotionEvent.ACTION_UP -> {
                    Log.d("TE", "ACTION_UP = (${x}, ${y})")
                    currentHandle = null
                    return true
                }
            }
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Anchor on raw _bounds used for touchOffset: an edge midpoint or a corner. For OTHER it is
     * the top-left corner, which addOffset later passes to offsetTo.
     */
    private fun basePoint(h: HandleType): Point {
        return when (h) {
            HandleType.LEFT -> Point(_bounds.left, _bounds.centerY())
            HandleType.TOP_LEFT -> Point(_bounds.left, _bounds.top)
            HandleType.TOP -> Point(_bounds.centerX(), _bounds.top)
            HandleType.TOP_RIGHT -> Point(_bounds.right, _bounds.top)
            HandleType.RIGHT -> Point(_bounds.right, _bounds.centerY())
            HandleType.BOTTOM_RIGHT -> Point(_bounds.right, _bounds.bottom)
            HandleType.BOTTOM -> Point(_bounds.centerX(), _bounds.bottom)
            HandleType.BOTTOM_LEFT -> Point(_bounds.left, _bounds.bottom)
            HandleType.OTHER -> Point(_bounds.left, _bounds.top)
        }
    }

    /**
     * Checks the keys in declaration order and returns the first whose area contains the point.
     * Where areas overlap, the earlier key wins, and any handle wins over the interior, which
     * OTHER tests last against the normalized rectangle.
     */
    private fun hitTest(x: Int, y: Int): HandleType? {
        realRect(Rect(_bounds)).also { r ->
            HandleType.values().forEach {
                val rect = if (it == HandleType.OTHER) {
                    r
                } else {
                    (handles[it] ?: return@forEach).bounds
                }
                if (rect.contains(x, y)) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Runs addOffset and then addCorrect on a copy of _bounds, without normalizing in between. It
     * returns true whenever a handle is active, even when isLoaded is false and the result is
     * dropped.
     */
    private fun moveScale(e: Point): Boolean {
        currentHandle?.apply {
            val rect = addOffset(this, Rect(_bounds), e).run { addCorrect(this@apply, this) }
            if (isLoaded) {
                val back = _bounds
                _bounds = rect
                valueChanged?.invoke(back, rect)
                configureHandle()
                invalidate()
            }
            return true
        }
        return false
    }

    /**
     * addOffset may push an edge past its opposite, so the result is normalized with correctRect,
     * clamped by addCorrect on normal geometry, and then flipped back with the same type. Flipping
     * back keeps each raw edge tied to its key. Example: left 100 and right 300, with LEFT dragged
     * to 400, gives raw 400..300 and type LEFT_RIGHT; it is clamped as 300..400 and stored again
     * as left 400, right 300.
     */
    private fun moveCrop(e: Point): Boolean {
        currentHandle?.apply {
            val bounds = addOffset(this, Rect(_bounds), e)
            val correct = getCorrectType(bounds)
            val rect = correctRect(bounds, correct).run { addCorrect(this@apply, this) }.run { correctRect(this, correct) }
            if (isLoaded) {
                val back = _bounds
                _bounds = rect
                valueChanged?.invoke(realRect(back), realRect(rect))
                configureHandle()
                invalidate()
            }
        } ?: return false
        return true
    }

    /**
     * Works on a copy of b and moves the edges named by the key to the finger position minus
     * touchOffset. In CROP mode the edges move freely and may cross. In SCALE mode an edge drag
     * stops selecthandleSize short of the opposite edge, and a corner drag then trims one
     * dimension back to preRatio.
     */
    private fun addOffset(h: HandleType, b: Rect, e: Point): Rect {
        val point = Point(e.x - touchOffset.x, e.y - touchOffset.y)

        val n = Rect(b.left, b.top, b.right, b.bottom)
        when (h) {
            HandleType.LEFT -> {
                // Example in SCALE with a 164 px minimum and right at 500: a target left of 400
                // would leave only 100 px, so left is pinned at 336.
                if (handleMode == HandleMode.SCALE && b.right - point.x < selecthandleSize) {
                    n.left = n.right - selecthandleSize
                } else {
                    n.left = point.x
                }
            }
            HandleType.TOP -> {
                if (handleMode == HandleMode.SCALE && b.bottom - point.y < selecthandleSize) {
                    n.top = b.bottom - selecthandleSize
                } else {
                    n.top = point.y
                }
            }
            HandleType.RIGHT -> {
                if (handleMode == HandleMode.SCALE && point.x - b.left < selecthandleSize) {
                    n.right = n.left + selecthandleSize
                } else {
                    n.right = point.x
                }
            }
            HandleType.BOTTOM -> {
                if (handleMode == HandleMode.SCALE && point.y - b.top < selecthandleSize) {
                    n.bottom = n.top + selecthandleSize
                } else {
                    n.bottom = point.y
                }
            }
            HandleType.TOP_LEFT -> {
                n.left = point.x
                n.top = point.y
                if (handleMode == HandleMode.SCALE){
                    // If the new shape is relatively wider than preRatio, the dragged x edge is
                    // pulled in so that width = height / preRatio. If it is taller, the dragged y
                    // edge moves so that height = width * preRatio. Example: preRatio 0.5 and a
                    // 300 by 120 shape give a ratio of 0.4, so the width becomes 240.
                    val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                    if (nowRatio < preRatio) {
                        n.left = n.right - (n.height() / preRatio).roundToInt()
                    } else if (nowRatio > preRatio) {
                        n.top = n.bottom - (n.width() * preRatio).roundToInt()
                    }
                }
            }
            HandleType.TOP_RIGHT -> {
                n.right = point.x
                n.top = point.y
                if (handleMode == HandleMode.SCALE){
                    val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                    if (nowRatio < preRatio) {
                        n.right = n.left + (n.height() / preRatio).roundToInt()
                    } else if (nowRatio > preRatio) {
                        n.top = n.bottom - (n.width() * preRatio).roundToInt()
                    }                }
            }
            HandleType.BOTTOM_RIGHT -> {
                n.right = point.x
                n.bottom = point.y
                if (handleMode == HandleMode.SCALE){
                    val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                    if (nowRatio < preRatio) {
                        n.right = n.left + (n.height() / preRatio).roundToInt()
                    } else if (nowRatio > preRatio) {
                        n.bottom = n.top + (n.width() * preRatio).roundToInt()
                    }                }
            }
            HandleType.BOTTOM_LEFT -> {
                n.left = point.x
                n.bottom = point.y
                if (handleMode == HandleMode.SCALE){
                    val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                    if (nowRatio < preRatio) {
                        n.left = n.right - (n.height() / preRatio).roundToInt()
                    } else if (nowRatio > preRatio) {
                        n.bottom = n.top + (n.width() * preRatio).roundToInt()
                    }                }
            }
            // offsetTo places the top-left corner, which matches the OTHER anchor in basePoint, so
            // the size is kept.
            HandleType.OTHER -> n.offsetTo(point.x, point.y)
        }
        return n
    }

    /**
     * Decides inversion from the signs of width and height. A zero width or height counts as NONE,
     * even if the other axis is inverted.
     */
    private fun getCorrectType(b: Rect): CorrectType {
        return if(0 == b.width() || 0 == b.height()){
            CorrectType.NONE
        } else if (b.left < b.right && b.top < b.bottom) {
            CorrectType.NONE
        } else if (b.right < b.left && b.top < b.bottom) {
            CorrectType.LEFT_RIGHT
        } else if (b.left < b.right && b.bottom < b.top) {
            CorrectType.TOP_BOTTOM
        } else {
            CorrectType.FLIP
        }
    }

    /**
     * Clamps the edges affected by the key into a copy of moveBounds through the check helpers.
     * The helpers read the opposite edges from b as it was on entry, not from the partly clamped
     * copy.
     */
    private fun addCorrect(h: HandleType, b: Rect): Rect {
        val m = Rect(_moveBounds)
        val n = Rect(b.left, b.top, b.right, b.bottom)
        when (h) {
            HandleType.LEFT, HandleType.RIGHT -> {
                val left = leftCheck(b.left, b, m)
                val right = rightCheck(b.right, b, m)
                n.left = left
                n.right = right
            }
            HandleType.TOP, HandleType.BOTTOM -> {
                val top = topCheck(b.top, b, m)
                val bottom = bottomCheck(b.bottom, b, m)
                n.top = top
                n.bottom = bottom
            }
            // Moves without resizing. It first shifts the rectangle onto the left and top limits,
            // then back so right and bottom fit, then applies the left and top limits again. A
            // rectangle larger than moveBounds therefore ends up aligned to the left and top
            // limits.
            HandleType.OTHER -> {
                val left = leftCheck(n.left, n, m)
                val top = topCheck(n.top, n, m)
                val width = n.width()
                val height = n.height()
                if (left != n.left || top != n.top) {
                    n.offsetTo(left, top)
                }
                val right = rightCheck(n.right, n, m)
                val bottom = bottomCheck(n.bottom, n, m)
                if (right != n.right || bottom != n.bottom) {
                    n.offsetTo(right - width, bottom - height)
                }
                val left1 = leftCheck(n.left, n, m)
                val top1 = topCheck(n.top, n, m)
                if (left1 != n.left || top1 != n.top) {
                    n.offsetTo(left1, top1)
                }
            }
            else -> {
                // In CROP mode all four edges are clamped for a corner drag, not only the two
                // dragged ones.
                if (handleMode == HandleMode.CROP) {
                    n.left = leftCheck(b.left, b, m)
                    n.right = rightCheck(b.right, b, m)
                    n.top = topCheck(b.top, b, m)
                    n.bottom = bottomCheck(b.bottom, b, m)
                } else if (handleMode == HandleMode.SCALE) {
                    if (h == HandleType.TOP_LEFT){
                        n.left = leftCheck(b.left, b, m)
                        n.top = topCheck(b.top, b, m)
                        val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                        if (nowRatio < preRatio) {
                            n.left = n.right - (n.height() / preRatio).roundToInt()
                        } else if (nowRatio > preRatio) {
                            n.top = n.bottom - (n.width() * preRatio).roundToInt()
                        }
                    } else if (h == HandleType.TOP_RIGHT) {
                        n.right = rightCheck(b.right, b, m)
                        n.top = topCheck(b.top, b, m)
                        val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                        if (nowRatio < preRatio) {
                            n.right = n.left + (n.height() / preRatio).roundToInt()
                        } else if (nowRatio > preRatio) {
                            n.top = n.bottom - (n.width() * preRatio).roundToInt()
                        }
                    } else if (h == HandleType.BOTTOM_RIGHT) {
                        n.right = rightCheck(b.right, b, m)
                        n.bottom = bottomCheck(b.bottom, b, m)
                        val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                        if (nowRatio < preRatio) {
                            n.right = n.left + (n.height() / preRatio).roundToInt()
                        } else if (nowRatio > preRatio) {
                            n.bottom = n.top + (n.width() * preRatio).roundToInt()
                        }
                    } else if (h == HandleType.BOTTOM_LEFT){
                        n.left = leftCheck(b.left, b, m)
                        n.bottom = bottomCheck(b.bottom, b, m)
                        val nowRatio: Float = n.height().toFloat()/n.width().toFloat()
                        if (nowRatio < preRatio) {
                            n.left = n.right - (n.height() / preRatio).roundToInt()
                        } else if (nowRatio > preRatio) {
                            n.bottom = n.top + (n.width() * preRatio).roundToInt()
                        }
                    }
                }
            }
        }
        return n
    }

    /**
     * Returns a copy with each inverted axis swapped back; the argument itself is unchanged.
     */
    private fun realRect(b: Rect): Rect {
        var rect = Rect(b)
        if (rect.right < rect.left) {
            rect.left = b.right
            rect.right = b.left
        }
        if (rect.bottom < rect.top) {
            rect.top = b.bottom
            rect.bottom = b.top
        }
        return rect
    }

    /**
     * Swaps the axes that the type marks as inverted, working on a copy. Applying it twice with
     * the same type gives back the original, which moveCrop relies on.
     */
    private fun correctRect(b: Rect, t: CorrectType): Rect {
        val rect = Rect(b)

        if (t == CorrectType.LEFT_RIGHT || t == CorrectType.FLIP) {
            rect.left = b.right
            rect.right = b.left
        }
        if (t == CorrectType.TOP_BOTTOM || t == CorrectType.FLIP) {
            rect.top = b.bottom
            rect.bottom = b.top
        }

        return rect
    }

    /**
     * Performs the same swap as correctRect, but on b in place. handleModeScale uses it to
     * normalize _bounds itself.
     */
    private fun fixRect(b: Rect, t: CorrectType): Rect {
        val rect = Rect(b)

        when (t) {
            CorrectType.LEFT_RIGHT -> {
                b.left = rect.right
                b.right = rect.left
            }
            CorrectType.TOP_BOTTOM -> {
                b.top = rect.bottom
                b.bottom = rect.top
            }
            CorrectType.FLIP -> {
                b.left = rect.right
                b.right = rect.left
                b.top = rect.bottom
                b.bottom = rect.top
            }
            CorrectType.NONE -> {}
        }

        return b
    }

    /**
     * Each check clamps one edge into moveBounds m. The opposite edge of b is passed as base for
     * the SCALE minimum-size rule.
     */
    private fun leftCheck(left: Int, b: Rect, m: Rect): Int = minCheck(left, m.left, m.right, b.right)
    private fun rightCheck(right: Int, b: Rect, m: Rect): Int = maxCheck(right, m.left, m.right, b.left)
    private fun topCheck(top: Int, b: Rect, m: Rect): Int = minCheck(top, m.top, m.bottom, b.bottom)
    private fun bottomCheck(bottom: Int, b: Rect, m: Rect): Int = maxCheck(bottom, m.top, m.bottom, b.top)

    /**
     * Clamps the target into [min, max]. If min exceeds max, as when moveBounds is narrower than
     * selecthandleSize, the result is min.
     */
    private fun areaCheck(target: Int, min: Int, max: Int): Int = max(min(target, max), min)
    /**
     * Clamps a left or top edge into [min, max - selecthandleSize]. In SCALE mode it also keeps
     * the edge at least selecthandleSize before base. Example with size 164, m from 0 to 1000 and
     * base 1000: a target of 900 becomes 836.
     */
    private fun minCheck(target: Int, min: Int, max: Int, base: Int): Int {
        var target = areaCheck(target, min, max - selecthandleSize)
        if (handleMode == HandleMode.SCALE) {
            val basecheck = areaCheck(base - selecthandleSize, min, max - selecthandleSize)
            if (basecheck < target) {
                target = basecheck
            }
        }
        return target
    }

    /**
     * Mirror of minCheck for right and bottom edges: it clamps into [min + selecthandleSize, max].
     * In SCALE mode it also keeps the edge at least selecthandleSize past base.
     */
    private fun maxCheck(target: Int, min: Int, max: Int, base: Int): Int {
        var target = areaCheck(target, min + selecthandleSize, max)
        if (handleMode == HandleMode.SCALE) {
            val basecheck = areaCheck(base + selecthandleSize, min + selecthandleSize, max)
            if (basecheck > target) {
                target = basecheck
            }
        }
        return target
    }
}
