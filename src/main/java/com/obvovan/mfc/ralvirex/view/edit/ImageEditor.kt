/*
 * Hosts a photo editor made of stacked child views: a paper preview, the image, a dimming overlay,
 * a drag handle, a rotation slider and a tone picker. The crop and image placement are kept in
 * model pixels (paper pixels when a paper is shown, otherwise source-image pixels), and
 * updateLayout maps them to view pixels with one shared scale. Handle drags travel back through
 * applyCrop and toClampedImageRect into crop or bounds, and updateInfo snapshots the result into
 * info. initEditor must run first: it copies an ImageEditInfo into the fields, decodes the image
 * and then lays out, because layout needs the decoded source size.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.edit.BRect
import com.obvovan.mfc.ralvirex.model.edit.BSize
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.edit.ImageDirection
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import java.io.File
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class ImageEditor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val paperView: PaperView
    val cropImageView: CropImageView
    private val editorOverlay: EditorOverlay
    val editorHandle: EditorHandle
    private val rotationSlider: EditorRotationSlider
    val retouchNavigator: EditorRetouchNavigator

    /**
     * Called by initEditor with true before it touches any state and with false once layout and
     * the snapshot are done.
     */
    var loadingChanged: ((Boolean) -> Unit)? = null

    /**
     * Changing this reruns layout, because it chooses whether the paper's move bounds are the
     * whole paper or the padded area.
     */
    var hasBorderless = false
        set(value) {
            field = value
            updateLayout()
        }
    var hasPaper = false
    /**
     * Read only by the editMode setter: while it is true, a mode switch leaves the handle, slider
     * and navigator in the loading state that setLoadingState(true) set.
     */
    var initialiging = true
    var colorToneMode = ColorToneMode.ORIGINAL
    var resetting = false
    var loading = true
    /**
     * updateInfo refreshes the snapshot only while this file exists.
     */
    var src = File("")
    var image = File("")
    /**
     * paperSize and padding are in paper pixels; crop and bounds use paper pixels when hasPaper is
     * set and source-image pixels otherwise.
     */
    var paperSize = BSize(0, 0)
    var padding = BSize(0, 0)
    var crop = Rect(0, 0, 0, 0)
    var bounds = Rect(0, 0, 0, 0)
    /**
     * Degrees from the slider; updateRotation adds direction.rot to get the displayed angle.
     */
    var rotate = 0
    var direction = ImageDirection.UP

    private var bitmap: Bitmap? = null
    /**
     * View pixels per model pixel. It is recomputed by updateLayout, multiplied when mapping to
     * the screen and divided in toClampedImageRect.
     */
    private var scale = 1.0f
    /**
     * Last saved edit state. It is replaced only by updateInfo, which keeps the old value when its
     * checks fail.
     */
    var info = ImageEditInfo(
        hasPaper, colorToneMode, src, image, paperSize,
        padding, BRect(crop.left, crop.top, crop.right, crop.bottom),
        BRect(bounds.left, bounds.top, bounds.right, bounds.bottom), rotate, direction
    )
        private set

    /**
     * Full-resolution size from the bounds-only decode rather than the subsampled bitmap size, so
     * model coordinates stay in original pixels. loadImage resets both to 0 before decoding.
     */
    private var sourceWidth = 0
    private var sourceHeight = 0

    var editMode = ImageEditorMode.CROP
        set(value) {
            field = value

            // Every mode switch first locks all three controls; each branch then unlocks only the
            // control it shows, and only after initialization.
            setLoadingState(true)

            when (value) {
                ImageEditorMode.SCALE -> {
                    editorHandle.visibility = VISIBLE
                    // Scale mode starts from a normal rectangle: the handle un-inverts its bounds.
                    editorHandle.handleModeScale()
                    cropImageView.hasCropImage = true
                    if (!initialiging) {
                        editorHandle.isLoaded = true
                    }
                    rotationSlider.visibility = INVISIBLE
                    retouchNavigator.visibility = INVISIBLE
                }
                ImageEditorMode.CROP -> {
                    editorHandle.visibility = VISIBLE
                    if (!initialiging) {
                        editorHandle.isLoaded = true
                    }

                    editorHandle.handleModeCrop()
                    cropImageView.hasCropImage = true
                    rotationSlider.visibility = INVISIBLE
                    retouchNavigator.visibility = INVISIBLE
                }
                ImageEditorMode.ROTATE -> {
                    editorHandle.visibility = INVISIBLE
                    cropImageView.hasCropImage = true
                    rotationSlider.visibility = VISIBLE
                    if (!initialiging) {
                        rotationSlider.loading = false
                    }

                    retouchNavigator.visibility = INVISIBLE
                }
                ImageEditorMode.COLOR -> {
                    editorHandle.visibility = INVISIBLE
                    cropImageView.hasCropImage = true
                    rotationSlider.visibility = INVISIBLE
                    retouchNavigator.visibility = VISIBLE
                    if (!initialiging) {
                        retouchNavigator.loading = false
                    }
                }
            }
            // The handle has no size until the first layout has run, so the crop and the snapshot
            // cannot be recomputed yet.
            if (editorHandle.bounds.width() <= 0 || editorHandle.bounds.height() <= 0) {
                return
            }
            updateOverlay()
            // Passing the same rect twice recomputes without moving anything: CROP and ROTATE
            // re-derive crop from the handle, and SCALE adds a zero delta to bounds but redraws
            // the image from it.
            applyCrop(editorHandle.bounds, editorHandle.bounds)
            updateInfo(null)
        }

    var editColor = EditColor.MONO
        set(value) {
            field = value
            // Setting this only triggers a relayout.
            updateLayout()
        }

    @Suppress("unused")
    var originalImage: File? = null
        set(value) {
            // Null is ignored, and the image is reloaded only when this tone is the one currently
            // selected, so supplying the other tones' files does not change what is shown.
            if (value != null) {
                field = value
                retouchNavigator.original = value
                if (colorToneMode == ColorToneMode.ORIGINAL) {
                    loadImage(ColorToneMode.ORIGINAL)
                }
            }
        }

    @Suppress("unused")
    var photoImage: File? = null
        set(value) {
            if (value != null) {
                field = value
                retouchNavigator.photo = value
                if (colorToneMode == ColorToneMode.PHOTO) {
                    loadImage(ColorToneMode.PHOTO)
                }
            }
        }

    @Suppress("unused")
    var documentImage: File? = null
        set(value) {
            if (value != null) {
                field = value
                retouchNavigator.document = value
                if (colorToneMode == ColorToneMode.DOCUMENT) {
                    loadImage(ColorToneMode.DOCUMENT)
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.s2_editor_image, this, true)
        paperView = findViewById(R.id.s2_editor_paper)
        cropImageView = findViewById(R.id.s2_editor_crop)
        editorOverlay = findViewById(R.id.s2_editor_crop_overlay)
        editorHandle = findViewById(R.id.s2_editor_crop_handle)
        // applyCrop runs first so that crop or bounds are already updated when the overlay and the
        // snapshot read them.
        editorHandle.valueChanged = { before, after ->
            applyCrop(before, after)
            updateOverlay()
            updateInfo(null)
        }
        rotationSlider = findViewById(R.id.s2_editor_rotation_slider)
        // The slider's angle and direction callbacks are separate listener objects that hold this
        // editor.
        rotationSlider.valueChanged = EditorDirectionListener(this)
        rotationSlider.directionChanged = EditorCropBoundsListener(this)
        retouchNavigator = findViewById(R.id.s2_editor_retouch)
        // Layout runs after the load because loadImage has just changed the source size that
        // layout scales from.
        retouchNavigator.valueChanged = { mode ->
            colorToneMode = mode
            loadImage(mode)
            updateLayout()
            updateInfo(null)
        }
        retouchNavigator.loadStarted = {
            setLoadingState(true)
        }
        // Any image change in the crop view re-fits everything to it.
        cropImageView.imageChanged = {
            updateLayout()
        }
    }

    fun setLoadingState(state: Boolean) {
        // The handle takes an "is loaded" flag, so it gets the inverse of the state that the
        // slider and navigator take as "loading".
        editorHandle.isLoaded = !state
        rotationSlider.loading = state
        retouchNavigator.loading = state
    }

    private fun updateLayout() {
        // 108dp is taken off the usable height and 1dp is added as the top offset. At density 3
        // these are 324 and 3 pixels.
        val adjust = (context.resources.displayMetrics.density * 108).roundToInt()
        val adjustHeight = (context.resources.displayMetrics.density * 1).roundToInt()
        val canvasWidth = width
        val canvasHeight = height

        if (canvasWidth <= 0 || canvasHeight <= 0) {
            return
        }

        val effectiveHeight = canvasHeight - adjust - adjustHeight

        val handleView = editorHandle
        val cropView = cropImageView
        val paper = paperView

        if (hasPaper) {
            paper.visibility = VISIBLE

            // The scale fits the diagonal rather than the sides, so the content stays inside the
            // canvas at any rotation. For example, paper 2100x2970 has a diagonal of about 3637.5.
            // On a 1080x1800 canvas at density 3 the effective height is 1473, so scale =
            // min(0.2969, 0.4049) = 0.2969, giving a paper of about 623.5x881.8 at (228, 299, 852,
            // 1180).
            val diagonal = sqrt(paperSize.width.toDouble().pow(2.0) + paperSize.height.toDouble().pow(2.0)).toFloat()
            scale = min(canvasWidth / diagonal, effectiveHeight / diagonal)

            val paperWidth = paperSize.width * scale
            val paperHeight = paperSize.height * scale

            val left = (canvasWidth - paperWidth) / 2
            val top = ((effectiveHeight - paperHeight) / 2) + adjustHeight

            val paperRect = Rect(
                left.roundToInt(),
                top.roundToInt(),
                (left + paperWidth).roundToInt(),
                (top + paperHeight).roundToInt()
            )
            val rawPaperRect = Rect(
                0,
                0,
                paperSize.width,
                paperSize.height
            )

            val marginH = (padding.width * scale).roundToInt()
            val marginV = (padding.height * scale).roundToInt()

            val paddedPaperRect = Rect(
                paperRect.left + marginH,
                paperRect.top + marginV,
                paperRect.right - marginH,
                paperRect.bottom - marginV
            )

            // Paper-space rects are mapped relative to the paper centre. For example, paper point
            // (1050, 1485) lands on the centre of paperRect, and each edge is rounded on its own.
            val imagePaperRect = Rect(
                paperRect.centerX() + ((bounds.left - rawPaperRect.centerX()) * scale).roundToInt(),
                paperRect.centerY() + ((bounds.top - rawPaperRect.centerY()) * scale).roundToInt(),
                paperRect.centerX() + ((bounds.right - rawPaperRect.centerX()) * scale).roundToInt(),
                paperRect.centerY() + ((bounds.bottom - rawPaperRect.centerY()) * scale).roundToInt()
            ).let {
                Rect(it.left, it.top, it.right, it.bottom)
            }

            val actualPaperRect = Rect(
                paperRect.centerX() + ((crop.left - rawPaperRect.centerX()) * scale).roundToInt(),
                paperRect.centerY() + ((crop.top - rawPaperRect.centerY()) * scale).roundToInt(),
                paperRect.centerX() + ((crop.right - rawPaperRect.centerX()) * scale).roundToInt(),
                paperRect.centerY() + ((crop.bottom - rawPaperRect.centerY()) * scale).roundToInt()
            )

            paper.bounds = paperRect
            if (hasBorderless) {
                paper.moveBounds = paperRect
            } else {
                paper.moveBounds = paddedPaperRect
            }
            cropView.imageBounds = imagePaperRect
            handleView.bounds = actualPaperRect

            // Feeding the screen crop back in passes it through toClampedImageRect, so a stored
            // crop outside the allowed paper area is pulled back in. In SCALE mode this also
            // redraws the image from bounds.
            applyCrop(actualPaperRect, actualPaperRect)
            updateRotation()
            updateOverlay()
        } else {
            paper.visibility = INVISIBLE

            // Without a paper and without a decoded bitmap nothing is placed, but updateMoveBounds
            // below still runs.
            if (bitmap != null) {
                val diagonal =
                    sqrt(sourceWidth.toDouble().pow(2.0) + sourceHeight.toDouble().pow(2.0)).toFloat()
                scale = min(canvasWidth / diagonal, effectiveHeight / diagonal)

                val imageWidth = (sourceWidth * scale).roundToInt()
                val imageHeight = (sourceHeight * scale).roundToInt()

                val paperLeft = (canvasWidth - imageWidth) / 2
                val paperTop = ((effectiveHeight - imageHeight) / 2) + adjustHeight

                // Without a paper, model coordinates are offsets from the image's top-left corner,
                // not from its centre.
                val paperRect = Rect(
                    paperLeft + (bounds.left * scale).roundToInt(),
                    paperTop + (bounds.top * scale).roundToInt(),
                    paperLeft + (bounds.right * scale).roundToInt(),
                    paperTop + (bounds.bottom * scale).roundToInt()
                )

                val actualPaperRect = Rect(
                    paperLeft + (crop.left * scale).roundToInt(),
                    paperTop + (crop.top * scale).roundToInt(),
                    paperLeft + (crop.right * scale).roundToInt(),
                    paperTop + (crop.bottom * scale).roundToInt()
                )

                cropView.imageBounds = paperRect
                handleView.bounds = actualPaperRect

                applyCrop(actualPaperRect, actualPaperRect)
                updateRotation()
                updateOverlay()
            }
        }
        updateMoveBounds()
    }

    /**
     * Inverse of the layout mapping. With a paper the rect is taken relative to the paper view's
     * centre and divided by scale. Any edge past the allowed area (the whole paper when
     * borderless, otherwise the paper minus padding) shifts the rect back instead of trimming it.
     * If the rect is still wider or taller than that area, the left or top edge is pinned. Without
     * a paper there is no clamping.
     */
    fun toClampedImageRect(actual: Rect): Rect {
        return if (hasPaper) {
            val base = paperView.bounds
            val paperRawRect = Rect(
                0,
                0,
                paperSize.width,
                paperSize.height
            )
            val mapped = Rect(
                paperRawRect.centerX() + ((actual.left - base.centerX()) / scale).roundToInt(),
                paperRawRect.centerY() + ((actual.top - base.centerY()) / scale).roundToInt(),
                paperRawRect.centerX() + ((actual.right - base.centerX()) / scale).roundToInt(),
                paperRawRect.centerY() + ((actual.bottom - base.centerY()) / scale).roundToInt()
            )

            val clamp = if (hasBorderless) {
                paperRawRect
            } else {
                Rect(
                    padding.width,
                    padding.height,
                    paperSize.width - padding.width,
                    paperSize.height - padding.height
                )
            }

            // For example, with clamp.left 100 and mapped left/right 80/580, the width 500 gives
            // left 100 and right 599.
            if (mapped.left < clamp.left) {
                val w = mapped.width()
                mapped.left = clamp.left
                mapped.right = mapped.left + w - 1
            }
            if (mapped.right > clamp.right) {
                val w = mapped.width()
                mapped.right = clamp.right
                mapped.left = mapped.right - w + 1
                if (mapped.left < clamp.left) {
                    mapped.left = clamp.left
                }
            }
            if (mapped.top < clamp.top) {
                val h = mapped.height()
                mapped.top = clamp.top
                mapped.bottom = mapped.top + h - 1
            }
            if (mapped.bottom > clamp.bottom) {
                val h = mapped.height()
                mapped.bottom = clamp.bottom
                mapped.top = mapped.bottom - h + 1
                if (mapped.top < clamp.top) {
                    mapped.top = clamp.top
                }
            }
            mapped
        } else {
            val base = cropImageView.imageBounds
            Rect(
                ((actual.left - base.left) / scale).roundToInt(),
                ((actual.top - base.top) / scale).roundToInt(),
                ((actual.right - base.left) / scale).roundToInt(),
                ((actual.bottom - base.top) / scale).roundToInt()
            )
        }
    }

    fun loadImage(mode: ColorToneMode?) {
        // A null mode prefers the explicit image file and otherwise uses the file the navigator
        // holds for the current tone.
        val image = if (mode == null && this.image.path != "") {
            this.image
        } else {
            when (mode ?: colorToneMode) {
                ColorToneMode.ORIGINAL -> retouchNavigator.original
                ColorToneMode.PHOTO -> retouchNavigator.photo
                ColorToneMode.DOCUMENT -> retouchNavigator.document
            }
        }
        cropImageView.src = image
        // The old bitmap is recycled and the sizes are zeroed before decoding, so a failed or
        // missing decode leaves bitmap null and the sizes at 0, and layout then skips the image.
        bitmap?.let {
            try {
                it.recycle()
            } finally {
                bitmap = null
                sourceWidth = 0
                sourceHeight = 0
            }
        }
        bitmap = try {
            if (!image.exists()) {
                null.also {
                    cropImageView.src = null
                    cropImageView.image = null
                }
            } else {
                val path = image.path
                val options = BitmapFactory.Options()
                // The first pass reads only the dimensions, without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)

                sourceWidth = options.outWidth
                sourceHeight = options.outHeight

                // Before the view is measured, the display size stands in for the target size.
                val viewWidth = cropImageView.width.takeIf { it > 0 }
                    ?: context.resources.displayMetrics.widthPixels
                val viewHeight = cropImageView.height.takeIf { it > 0 }
                    ?: context.resources.displayMetrics.heightPixels
                // Subsample factor = the ceiling of the larger side ratio. For example, 4000x3000
                // into 1080x1600 gives ratios 3.70 and 1.875, so inSampleSize is 4, roughly
                // 1000x750.
                val decodeScale = ceil(
                    maxOf(
                        options.outWidth.toFloat() / viewWidth,
                        options.outHeight.toFloat() / viewHeight
                    )
                ).toInt()
                options.inJustDecodeBounds = false
                options.inSampleSize = decodeScale

                BitmapFactory.decodeFile(path, options).also {
                    cropImageView.image = it
                }
            }
        } catch (error: Exception) {
            cropImageView.src = null
            cropImageView.image = null
            null
        }
    }

    /**
     * Fields are assigned before loadImage and updateLayout because both read them. The loading
     * flags are raised first and cleared last, so listeners see the whole reset as one loading
     * period.
     */
    fun initEditor(info: ImageEditInfo) {
        setLoadingState(true)
        loading = true
        loadingChanged?.invoke(loading)

        hasPaper = info.hasPaper
        colorToneMode = info.colorToneMode
        src = info.src
        image = info.image
        paperSize = info.paperSize
        padding = info.padding
        // Copied into new Rect objects, because applyCrop and toClampedImageRect later reassign or
        // mutate these fields.
        crop = info.crop.let { Rect(it.left, it.top, it.right, it.bottom) }
        bounds = info.bounds.let { Rect(it.left, it.top, it.right, it.bottom) }
        rotate = info.rotate
        direction = info.direction

        rotationSlider.direction = direction
        rotationSlider.ruler.default = rotate
        rotationSlider.degree = rotate

        // Each tone preview's crop view is reset before the new tone is selected.
        retouchNavigator.apply {
            originalView.resetCropView()
            photoView.resetCropView()
            documentView.resetCropView()
            invalidate()
        }

        retouchNavigator.setRetouchNavigator(info.colorToneMode)

        // ORIGINAL forces the navigator's original file. Other tones pass null so that an explicit
        // image file, when set, takes priority.
        if (info.colorToneMode == ColorToneMode.ORIGINAL) {
            loadImage(ColorToneMode.ORIGINAL)
        } else {
            loadImage(null)
        }

        updateLayout()
        rotate = info.rotate
        // The given info is stored as-is, not rebuilt from the fields that layout may have
        // clamped.
        updateInfo(info)
        loading = false
        setLoadingState(loading)
        loadingChanged?.invoke(loading)
    }

    /**
     * With a paper, the handle may move within the paper's move bounds. Otherwise it may move
     * within the image's screen rect, rotated by the direction so its extents match the turned
     * image.
     */
    fun updateMoveBounds() {
        if (hasPaper) {
            editorHandle.moveBounds = Rect(paperView.moveBounds)
        } else {
            val imageBounds = Rect(cropImageView.imageBounds)
            val rotated = rotateRect(
                imageBounds, direction.rot.toDouble(),
                Point(imageBounds.centerX(), imageBounds.centerY())
            )
            editorHandle.moveBounds = rotated
        }
    }

    private fun applyCrop(before: Rect, after: Rect) {
        // In CROP and ROTATE the handle edits crop; in SCALE it moves and resizes the image
        // (bounds) under it; COLOR edits nothing.
        when (editMode) {
            ImageEditorMode.CROP, ImageEditorMode.ROTATE -> {
                val view = cropImageView
                view.cropBounds = Rect(0, 0, view.width, view.height)
                crop = toClampedImageRect(after)
            }
            ImageEditorMode.SCALE -> {
                val view = cropImageView
                val src = bounds
                val prev = toClampedImageRect(before)
                val next = toClampedImageRect(after)
                // For LEFT and RIGHT directions, bounds are transposed into the turned frame the
                // handle works in, and transposed back at the end.
                val rect = if (direction == ImageDirection.RIGHT || direction == ImageDirection.LEFT) {
                    transposeAroundCenter(src)
                } else {
                    Rect(src)
                }
                // Same size means a drag: each edge moves by the change of the clamped handle
                // rect.
                val actual = if (before.width() == after.width() && before.height() == after.height()) {
                    rect.left = rect.left + next.left - prev.left
                    rect.top = rect.top + next.top - prev.top
                    rect.right = rect.right + next.right - prev.right
                    rect.bottom = rect.bottom + next.bottom - prev.bottom
                    rect
                } else {
                    // A resize scales around the old edges in two passes. For example, prev
                    // (0,0,100,100), next (0,0,200,200) and rect (10,10,50,50) give
                    // (20,20,100,100) in the first pass, anchored at prev.left/top. The second
                    // pass, anchored at prev.right/bottom, leaves it at (20,20,100,100) because
                    // next.left/top did not move.
                    var left = interpolate(prev.left, prev.right, rect.left, next.right)
                    var top = interpolate(prev.top, prev.bottom, rect.top, next.bottom)
                    var right = interpolate(prev.left, prev.right, rect.right, next.right)
                    var bottom = interpolate(prev.top, prev.bottom, rect.bottom, next.bottom)
                    val rect2 = Rect(left, top, right, bottom)

                    left = interpolate(prev.right, prev.left, rect2.left, next.left)
                    top = interpolate(prev.bottom, prev.top, rect2.top, next.top)
                    right = interpolate(prev.right, prev.left, rect2.right, next.left)
                    bottom = interpolate(prev.bottom, prev.top, rect2.bottom, next.top)

                    Rect(left, top, right, bottom)
                }
                Rect(
                    actual.left,
                    actual.top,
                    actual.right,
                    actual.bottom
                ).let {
                    val actualRect = if (direction == ImageDirection.RIGHT || direction == ImageDirection.LEFT) {
                        transposeAroundCenter(it)
                    } else {
                        Rect(it.left, it.top, it.right, it.bottom)
                    }
                    // The crop view clips to the handle rect, and crop follows the clamped handle,
                    // while bounds holds the image's new placement.
                    view.cropBounds = after
                    crop = next
                    bounds = actualRect

                    val pv = paperView
                    // The same model-to-screen mapping as in updateLayout, so the image redraws
                    // where the new bounds place it without a full relayout.
                    val displayRect = when {
                        hasPaper -> {
                            val base = pv.bounds
                            val raw = Rect(
                                0,
                                0,
                                paperSize.width,
                                paperSize.height
                            )
                            base.let { rect ->
                                Rect(
                                    rect.centerX() + ((actualRect.left - raw.centerX()) * scale).roundToInt(),
                                    rect.centerY() + ((actualRect.top - raw.centerY()) * scale).roundToInt(),
                                    rect.centerX() + ((actualRect.right - raw.centerX()) * scale).roundToInt(),
                                    rect.centerY() + ((actualRect.bottom - raw.centerY()) * scale).roundToInt()
                                )
                            }
                        }
                        else -> {
                            val base = view.imageBounds
                            base.let { rect ->
                                Rect(
                                    (actualRect.left * scale + rect.left).roundToInt(),
                                    (actualRect.top * scale + rect.top).roundToInt(),
                                    (actualRect.right * scale + rect.left).roundToInt(),
                                    (actualRect.bottom * scale + rect.top).roundToInt()
                                )
                            }
                        }
                    }
                    view.imageBounds = displayRect
                }
            }
            ImageEditorMode.COLOR -> {
                val view = cropImageView
                // No crop applies in COLOR mode, so the view's clip covers the whole view.
                view.cropBounds = Rect(0, 0, view.width, view.height)
            }
        }
    }

    fun updateInfo(info: ImageEditInfo?) {
        if (info == null) {
            // The snapshot is kept unchanged while the source is missing or bounds are empty, so a
            // half-initialized editor does not overwrite the last valid state.
            if (src.exists() && bounds.width() > 0 && bounds.height() > 0) {
                this.info = ImageEditInfo(
                    hasPaper, colorToneMode, src, image, paperSize,
                    padding, BRect(crop.left, crop.top, crop.right, crop.bottom), BRect(
                        bounds.left, bounds.top, bounds.right,
                        bounds.bottom
                    ), rotate, direction
                )
            }
        } else {
            if (info.src.exists()) {
                this.info = ImageEditInfo(
                    info.hasPaper, info.colorToneMode, info.src, info.image, info.paperSize,
                    info.padding, info.crop, info.bounds, info.rotate, info.direction
                )
            }
        }
    }

    fun updateOverlay() {
        // The overlay always mirrors the handle; call this after the handle bounds change.
        editorOverlay.bounds = editorHandle.bounds
    }

    fun updateRotation() {
        // For example, a slider value of 5 with a direction whose rot is 90 displays at 95
        // degrees.
        cropImageView.rotate = rotate + direction.rot
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // A zero size from a hidden or unmeasured view would give a zero or negative scale.
        if (width <= 0 || height <= 0) {
            return
        }
        updateLayout()
        updateInfo(null)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Scales value's offset from min by (at - min) / (max - min), so value == max maps to at.
         * Collapsed edges (max == min) return value unchanged, to avoid dividing by zero.
         */
        private fun interpolate(min: Int, max: Int, value: Int, at: Int): Int {
            if (max == min) return value
            return ((at - min).toFloat() * (value - min) / (max - min))
                .roundToInt() + min
        }

        /**
         * Rotates only the top-left and bottom-right corners in screen coordinates (y down) and
         * rebuilds the rect from their min and max. For example, (100,200,500,400) at 90 degrees
         * about (300,300) gives (200,100,400,500).
         */
        fun rotateRect(rect: Rect, degree: Double, center: Point): Rect {
            val theta = Math.toRadians(degree)
            var nextX = center.x + (cos(theta) * (rect.left - center.x)).roundToInt()
            nextX -= (sin(theta) * (rect.top - center.y)).roundToInt()
            var nextY = center.y + (sin(theta) * (rect.left - center.x)).roundToInt()
            nextY += (cos(theta) * (rect.top - center.y)).roundToInt()

            var leftBottomX = center.x + (cos(theta) * (rect.right - center.x)).roundToInt()
            leftBottomX -= (sin(theta) * (rect.bottom - center.y)).roundToInt()

            var leftBottomY = center.y + (sin(theta) * (rect.right - center.x)).roundToInt()
            leftBottomY += (cos(theta) * (rect.bottom - center.y)).roundToInt()

            return Rect(
                min(nextX, leftBottomX),
                min(nextY, leftBottomY),
                max(nextX, leftBottomX),
                max(nextY, leftBottomY)
            )
        }

        /**
         * Swaps width and height about the same centre. For example, (0,0,400,200) becomes
         * (100,-100,300,300).
         */
        private fun transposeAroundCenter(rect: Rect): Rect {
            return Rect(
                (rect.centerX() - (rect.height() / 2.0f)).roundToInt(),
                (rect.centerY() - (rect.width() / 2.0f)).roundToInt(),
                (rect.centerX() + (rect.height() / 2.0f)).roundToInt(),
                (rect.centerY() + (rect.width() / 2.0f)).roundToInt()
            )
        }
    }
}
