/*
 * Shows three previews of the same picture, one per ColorToneMode, each a CropImageView with a
 * label taken from an inflated layout. Assigning original, photo or document decodes that file and
 * hands a view-sized bitmap to the matching preview. The first draw of each new bitmap is
 * forwarded to loadStarted. A tap reports its mode through valueChanged, then moves the highlight
 * (a border and a primary-colour label) to that preview; taps are ignored while loading is true.
 */
package com.obvovan.mfc.ralvirex.view.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.setOnViewClick
import com.obvovan.mfc.ralvirex.model.edit.ColorToneMode
import java.io.File

class EditorRetouchNavigator(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val originalView: CropImageView
    val photoView: CropImageView
    val documentView: CropImageView

    val originalLabel: TextView
    val photoLabel: TextView
    val documentLabel: TextView

    var valueChanged: ((value: ColorToneMode) -> Unit)? = null
    /**
     * Receives true once per preview each time that preview first draws a newly assigned bitmap,
     * so loading all three gives three calls.
     */
    var loadStarted: ((started: Boolean) -> Unit)? = null

    var loading = false
        set (value) {
            field = value
            invalidate()
        }

    private var pendingCount = 0

    /**
     * Inflates with attachToRoot true into this layout and then looks the children up, so the
     * layout must contain all six ids.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_retouch_select, this, true)
        originalView = findViewById(R.id.cropOriginalView)
        photoView = findViewById(R.id.cropPhotoView)
        documentView = findViewById(R.id.cropDocumentView)
        originalLabel = findViewById(R.id.oldImageLabel)
        photoLabel = findViewById(R.id.photoImageLabel)
        documentLabel = findViewById(R.id.docImageLabel)
        originalView.setOnViewClick(::onOriginalImageClick)
        originalView.imageChanged = ::onImageReady
        photoView.setOnViewClick(::onPhotoImageClick)
        photoView.imageChanged = ::onCropImageReady
        documentView.setOnViewClick(::onDocumentImageClick)
        documentView.imageChanged = ::onCropImageReady
    }

    /**
     * Decoding runs synchronously in the setter on the calling thread; a missing or undecodable
     * file sets a null image.
     */
    var original: File = File("")
        set (value) {
            field = value
            originalView.image = loadScaledBitmap(value.path)
        }
    var photo: File = File("")
        set (value) {
            field = value
            photoView.image = loadScaledBitmap(value.path)
        }
    var document: File = File("")
        set (value) {
            field = value
            documentView.image = loadScaledBitmap(value.path)
        }

    /**
     * Scales to the size of originalView for all three previews, ignoring aspect ratio: a 4000 x
     * 3000 file with a 300 x 400 view becomes 300 x 400. Before layout, while width is 0, it uses
     * initSize, which is the last spec size or 64 x 64.
     */
    fun loadScaledBitmap(path: String): Bitmap? {
        val file = File(path)
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) {
                return if (originalView.width == 0) {
                    val size: Point = originalView.initSize
                    Bitmap.createScaledBitmap(bitmap, size.x, size.y, true)
                } else {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        originalView.width,
                        originalView.height,
                        true
                    )
                }
            }
        }
        return null
    }


    private fun setValueChange(mode: ColorToneMode) {
        valueChanged?.invoke(mode)
    }

    /**
     * Only restyles the previews; unlike a tap, it does not call valueChanged.
     */
    fun setRetouchNavigator(current: ColorToneMode) {
        setSelectedModeUI(current, ColorToneMode.ORIGINAL, originalView, originalLabel)
        setSelectedModeUI(current, ColorToneMode.PHOTO, photoView, photoLabel)
        setSelectedModeUI(current, ColorToneMode.DOCUMENT, documentView, documentLabel)
    }

    fun setSelectedModeUI(
        current: ColorToneMode,
        tag: ColorToneMode,
        imageView: CropImageView,
        imageLabelView: TextView
    ) {
        if (current == tag) {
            imageView.hasBorder = true
            imageLabelView.setTextColor(context.getColor(R.color.primary_color))
        } else {
            imageView.hasBorder = false
            imageLabelView.setTextColor(context.getColor(R.color.primary_black_on_light))
        }
    }

    /**
     * Declared as a member extension, so it can be called only inside this class. Afterwards
     * imageBounds and cropBounds are the same Rect instance, so mutating one changes the other.
     */
    fun CropImageView.resetCropView() {
        this.imageBounds = Rect(0, 0, this.width, this.height)
        this.cropBounds = this.imageBounds
        this.hasBorder = false
        this.rotate = 0
    }

    private fun onImageReady(ready: Boolean) {
        loadStarted?.invoke(ready)
    }

    private fun onCropImageReady(ready: Boolean) {
        loadStarted?.invoke(ready)
    }

    private fun onOriginalImageClick(view: CropImageView) {
        // Ignored while loading; otherwise the listener hears the new mode before the highlight
        // moves.
        if (loading) {
            return
        }

        val tag = ColorToneMode.ORIGINAL
        setValueChange(tag)
        setRetouchNavigator(tag)
    }

    private fun onPhotoImageClick(view: CropImageView) {
        if (loading) {
            return
        }

        val tag = ColorToneMode.PHOTO
        setValueChange(tag)
        setRetouchNavigator(tag)
    }

    private fun onDocumentImageClick(view: CropImageView) {
        if (loading) {
            return
        }

        val tag = ColorToneMode.DOCUMENT
        setValueChange(tag)
        setRetouchNavigator(tag)
    }

}
