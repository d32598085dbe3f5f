/*
 * Renders one bitmap inside a movable rectangle of the view. onDraw builds a matrix that first
 * undoes the EXIF orientation of the src file, then shifts the bitmap to the top-left of
 * imageBounds and turns it by rotate degrees about the centre of imageBounds. It can also clip the
 * drawing to cropBounds and stroke a border. Every public setter invalidates, so each change is
 * followed by a redraw. Assigning image recycles the previous bitmap and re-arms a one-shot
 * imageChanged(true) call, which fires on the first draw where imageBounds is non-empty.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.media.ExifInterface
import android.util.AttributeSet
import android.view.View
import com.obvovan.mfc.ralvirex.R
import java.io.File

class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Read only for its EXIF orientation tag; when it is null or the file is absent, onDraw uses
     * an identity matrix instead.
     */
    var src: File? = null
        set(value) {
            field = value
            invalidate()
        }

    var image: Bitmap? = null
        set(value) {
            // The view owns the bitmap it holds: replacing it recycles the old one, so a caller
            // must not keep drawing a bitmap after handing over a new one.
            field?.recycle()
            field = value
            started = false
            invalidate()
        }

    /**
     * Degrees, applied after the EXIF correction and the move to imageBounds, pivoting on the
     * centre of imageBounds.
     */
    var rotate: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var hasBorder: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var started = false

    /**
     * Called from onDraw, only ever with true, once per assigned image unless setStart re-arms or
     * suppresses it.
     */
    var imageChanged: ((ready: Boolean) -> Unit)? = null

    /**
     * Used for sources without EXIF data and reset on each draw, so post-transforms from earlier
     * frames never pile up.
     */
    private val matrix: Matrix = Matrix()

    var imageBounds: Rect = Rect()
        set(value) {
            field = value
            // The draw target sits at the origin because the matrix does the positioning, and it
            // is one pixel larger than the bounds: bounds (10, 20, 110, 220) give (0, 0, 101,
            // 201).
            drawRect = Rect(0, 0, value.width() + 1, value.height() + 1)
            invalidate()
        }

    var cropBounds: Rect = Rect()
        set(value) {
            field = value
            invalidate()
        }

    var hasCropImage: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private var drawRect = Rect()

    private val imagePaint = Paint().apply {
        isFilterBitmap = true
    }

    private val borderPaint = Paint().apply {
        color = context.getColor(R.color.primary_color)
        strokeWidth = 10f
        style = Paint.Style.STROKE
    }

    /**
     * Starts empty, and onMeasure fills in right and bottom. It is drawn after canvas.concat, so
     * the border follows the same translation and rotation as the bitmap.
     */
    private val viewRect = Rect()

    /**
     * 64 x 64 until the first onMeasure replaces them with the spec sizes; EditorRetouchNavigator
     * reads them through initSize before layout.
     */
    private var initWidth = 64
    private var initHeight = 64

    var initSize: Point
        get() = Point(initWidth, initHeight)
        set(value) {
            initWidth = value.x
            initHeight = value.y
        }

    /**
     * Lets a caller mark the image as already reported (true) or re-arm the callback (false)
     * without replacing the bitmap.
     */
    fun setStart(start: Boolean) {
        started = start
    }

    override fun onDraw(canvas: Canvas) {
        val image = this.image
        if (image != null) {
            val source = src
            try {
                canvas.drawColor(Color.TRANSPARENT)
                // ExifInterface is read on every draw. An IOException or any other failure lands
                // in the catch below, and nothing more is drawn in that frame.
                val matrix = if (source != null && source.exists()) {
                    orientationMatrix(
                        source.path,
                        image.width,
                        image.height,
                        imageBounds.width(),
                        imageBounds.height()
                    )
                } else {
                    this.matrix.apply { reset() }
                }

                // Zero-width or zero-height bounds skip drawing, and started stays false, so the
                // callback waits until real bounds arrive.
                if (imageBounds.width() > 0 && imageBounds.height() > 0) {
                    if (hasCropImage) {
                        // Clipping happens before concat, so the crop rectangle is not rotated
                        // with the image.
                        canvas.clipRect(cropBounds)
                    }

                    // post-calls append, so the order is the EXIF fix, then the move to the origin
                    // of the bounds, then rotation about the centre of the bounds in view
                    // coordinates.
                    matrix.postTranslate(imageBounds.left.toFloat(), imageBounds.top.toFloat())
                    matrix.postRotate(
                        rotate.toFloat(),
                        imageBounds.width().toFloat() / 2 + imageBounds.left,
                        imageBounds.height().toFloat() / 2 + imageBounds.top,
                    )
                    canvas.concat(matrix)
                    canvas.drawBitmap(image, null, drawRect, imagePaint)
                    if (hasBorder) {
                        canvas.drawRect(viewRect, borderPaint)
                    }

                    if (!started) {
                        imageChanged?.invoke(true)
                        started = true
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The raw spec sizes are stored whatever the spec mode, so they can differ from the
        // laid-out width and height.
        initWidth = MeasureSpec.getSize(widthMeasureSpec)
        initHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewRect.right = initWidth
        viewRect.bottom = initHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }

    companion object {
        /**
         * Returns a matrix about original image size and rotation.
         */
        fun orientationMatrix(
            path: String,
            imageWidth: Int,
            imageHeight: Int,
            viewWidth: Int,
            viewHeight: Int,
        ): Matrix {
            val reader = ExifInterface(path)
            val matrix = Matrix()
            val size = Pair(imageWidth, imageHeight)
            val bounds = Pair(viewWidth, viewHeight)
            // Tags with no branch, such as normal, undefined or a missing tag, return the identity
            // matrix. No branch turns by a quarter: each one mirrors or turns 180 degrees, then
            // translates back into the view bounds.
            when (reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                // Scaling by -1 maps x to -x, and the translate shifts it back by the view width:
                // with width 100, x = 10 becomes -10, then 90.
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.postScale(-1f, 1f)
                    matrix.postTranslate(bounds.first.toFloat(), 0f)
                }

                // Turning about the origin sends a point to (-x, -y), and adding the view size
                // brings it back: (10, 20) in a 100 x 200 view ends at (90, 180).
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f, 0f, 0f)
                    matrix.postTranslate(bounds.first.toFloat(), bounds.second.toFloat())
                }

                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.postScale(1f, -1f)
                    matrix.postTranslate(0f, bounds.second.toFloat())
                }

                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    // The pairs are swapped. originalSize.first is the bitmap height and .second
                    // is the bitmap width. translateSize.first is the view height and .second is
                    // the view width. The same holds in the three branches below.
                    val originalSize = Pair(size.second, size.first)
                    val translateSize = Pair(bounds.second, bounds.first)
                    // A landscape bitmap (height below width) is mirrored across x and shifted by
                    // the view width; any other bitmap is mirrored across y and shifted by the
                    // view height.
                    if (originalSize.first < originalSize.second) {
                        matrix.postScale(-1f, 1f)
                        matrix.postTranslate(translateSize.second.toFloat(), 0f)
                    } else {
                        matrix.postScale(1f, -1f)
                        matrix.postTranslate(0f, translateSize.first.toFloat())
                    }
                }

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    val originalSize = Pair(size.second, size.first)
                    val translateSize = Pair(bounds.second, bounds.first)
                    // Only a landscape bitmap is changed; for example, 400 x 300 gives 300 < 400.
                    // It is turned 180 degrees and shifted by the view width and height, while a
                    // portrait or square bitmap keeps the identity matrix.
                    if (originalSize.first < originalSize.second) {
                        matrix.postRotate(180f, 0f, 0f)
                        matrix.postTranslate(
                            translateSize.second.toFloat(),
                            translateSize.first.toFloat()
                        )
                    }
                }

                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    val originalSize = Pair(size.second, size.first)
                    val translateSize = Pair(bounds.second, bounds.first)
                    // The reverse choice from TRANSPOSE: a landscape bitmap is mirrored across y,
                    // and any other across x.
                    if (originalSize.first < originalSize.second) {
                        matrix.postScale(1f, -1f)
                        matrix.postTranslate(0f, translateSize.first.toFloat())
                    } else {
                        matrix.postScale(-1f, 1f)
                        matrix.postTranslate(translateSize.second.toFloat(), 0f)
                    }
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    val originalSize = Pair(size.second, size.first)
                    val translateSize = Pair(bounds.second, bounds.first)
                    // The reverse of ROTATE_90: the 180-degree turn applies to portrait and square
                    // bitmaps, and a landscape one is left as is.
                    if (originalSize.first >= originalSize.second) {
                        matrix.postRotate(180f, 0f, 0f)
                        matrix.postTranslate(
                            translateSize.second.toFloat(),
                            translateSize.first.toFloat()
                        )
                    }
                }
            }

            return matrix
        }
    }
}
