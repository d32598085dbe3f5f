package com.obvovan.mfc.ralvirex.model.data

import android.graphics.Bitmap

import java.io.File

/**
 * Stores bitmaps and hands them back as files. Every key and image parameter is nullable, so
 * implementations must accept null.
 */
interface ImageCache {

    /**
     * Whether the cache contains an image for the specified [key].
     *
     * @param key the key
     * @return `true` if the cache contains an image, or `false`
     */
    fun contains(key: String?): Boolean

    /**
     * Gets an image associated with the specified [key]
     * from the cache.
     *
     * @param key the key
     * @return the file format image, or `null` if there is no image.
     */
    fun get(key: String?): File?

    /**
     * Associates the specified image file in the cache for the specified [key].
     *
     * @param key   the key
     * @param image the file format image
     */
    fun register(key: String?, image: Bitmap?)

    /**
     * Removes the cached image for the specified [key].
     *
     * @param key the key
     */
    fun unregister(key: String?)

    /**
     * Clears all cached images.
     */
    fun clear()
}
