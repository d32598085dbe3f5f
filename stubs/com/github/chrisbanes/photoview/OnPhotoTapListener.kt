// Replacement for PhotoView (com.github.chrisbanes:PhotoView, not served by a registry): the tap
// callback. Only the members the app calls.
package com.github.chrisbanes.photoview

import android.widget.ImageView

fun interface OnPhotoTapListener {
    /** x and y are the tap position as fractions (0..1) of the displayed photo's width and height. */
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}
