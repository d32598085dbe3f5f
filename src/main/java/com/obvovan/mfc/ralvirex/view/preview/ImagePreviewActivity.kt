/*
 * Displays the image at the intent's data URI in a zoomable PhotoView loaded by Glide, and closes
 * the screen when loading fails or the user taps the photo.
 */
package com.obvovan.mfc.ralvirex.view.preview

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

/** Class for image previewer. */
class ImagePreviewActivity : BaseActivity() {

    companion object {

        private const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_preview)

        // Without image data the activity is closed
        val imageSource = intent?.data ?: finish()

        findViewById<PhotoView>(R.id.image_view)
                .also { imageView ->
                    Glide.with(this)
                            .load(imageSource)
                            .listener(object : RequestListener<Drawable> {
                                // Returning false leaves Glide's own failure handling on the
                                // target in place; finish has already been requested.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    finish()
                                    return false
                                }

                                // Returning false lets Glide put the loaded drawable into the view
                                // itself.
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                                             dataSource: DataSource, isFirstResource: Boolean) = false
                            })
                            .into(imageView)

                    // A single tap anywhere on the photo closes the preview, while zoom gestures
                    // are left to PhotoView.
                    imageView.setOnPhotoTapListener { _, _, _ -> finish() }
                }
    }
}
