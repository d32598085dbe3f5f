/*
 * Turns an ImageView into a one-argument callback that sets a received Drawable on it from a
 * GlobalScope coroutine. The callback can then be called from any thread.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageViewDrawableSetter(
    val view: ImageView,
    val mode: Int
) : Function1<Drawable, Unit> {

    // Applies the drawable on the main thread
    override fun invoke(drawable: Drawable) {
        // Mode 0 and every other value take identical paths.
        when (mode) {
            0 ->
                GlobalScope.launch(Dispatchers.Main) { view.setImageDrawable(drawable) }

            else ->
                GlobalScope.launch(Dispatchers.Main) { view.setImageDrawable(drawable) }
        }
    }
}
