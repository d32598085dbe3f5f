package com.obvovan.mfc.ralvirex.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.core.content.FileProvider
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Creates an empty temporary file with this file's extension.
 *
 * @param dir Parent directory to be used for temporary file creation.
 * @return The created temporary file.
 */
internal fun File.createTempFileIn(dir: File): File {
    // A file with no extension gives a suffix of a bare dot.
    return File.createTempFile("file", ".$extension", dir)
}

/**
 * Copies this file to a new temporary file in [tempDir].
 *
 * @return The destination file.
 */
internal fun File.copyToTempFile(tempDir: File): File {
    val destFile = createTempFileIn(tempDir)
    // Overwrite must be true: createTempFile has already created the empty destination, so copyTo
    // would otherwise fail because the file exists.
    copyTo(destFile, true)
    return destFile
}

/**
 * Deletes this file recursively; any exception thrown while deleting is ignored.
 */
internal fun File.deleteQuietly() {
    try {
        // A partial failure leaves some children behind and is not reported to the caller.
        deleteRecursively()
    } catch (e: Exception) {
    }
}

/**
 * Returns a content URI for this file using [FileProvider].
 *
 * @return An URI specifying the file specified by this file.
 */
val File.contentUri: Uri
    get() {
        val context: Context = GlobalContext.get().get()
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.obvovan.mfc.ralvirex.share.provider", this)
    }

/**
 * Writes a PNG thumbnail of this image file, scaled toward 128x128, to [destination].
 */
internal fun File.saveThumbnail(destination: File) {
    val size = Size(128, 128)

    // Before Q, the size is read first without decoding pixels, then the image is decoded once
    // with a sample size.
    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ThumbnailUtils.createImageThumbnail(this, size, null)
    } else {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        // Integer division: a 1000x600 image gives max(7, 4) = 7. Images smaller than 128 give 0,
        // which BitmapFactory treats as 1 (no subsampling).
        val scaleFactor = maxOf(options.outWidth / size.width, options.outHeight / size.height)
        options.apply {
            inJustDecodeBounds = false
            inSampleSize = scaleFactor
        }
        BitmapFactory.decodeFile(path, options) ?: throw IOException("Unable to decode image: $path")
    }

    try {
        FileOutputStream(destination).use {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } finally {
        // Frees the pixel memory even when opening the file or compressing throws.
        bitmap.recycle()
    }
}
