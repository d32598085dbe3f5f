// Replacement for PhotoView (com.github.chrisbanes:PhotoView, not served by a registry): an image
// view that reports single taps on the photo. Zooming is not replaced; only the members the app
// calls.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    private var photoTapListener: OnPhotoTapListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val listener = photoTapListener ?: return false
            val photo = drawable ?: return false
            // The photo's rectangle on screen, as the image matrix places it.
            val rect = RectF(0f, 0f, photo.intrinsicWidth.toFloat(), photo.intrinsicHeight.toFloat())
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            // Taps outside the photo are not reported.
            if (rect.width() <= 0f || rect.height() <= 0f || !rect.contains(e.x, e.y)) return false
            listener.onPhotoTap(this@PhotoView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        detector.onTouchEvent(event) || super.onTouchEvent(event)
}
