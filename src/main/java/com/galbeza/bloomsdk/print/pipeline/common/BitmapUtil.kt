/*
 * Writes a Bitmap to a file and turns failures into PrintExecutionException with a numeric code.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import android.graphics.Bitmap
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.toPrintException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object BitmapUtil {
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, to: File) {
        try {
            FileOutputStream(to).use { out ->
                if (!bitmap.compress(format, quality, out)) {
                    try {
                        // When compress reports failure, free space in the target's directory is
                        // compared with the bitmap's in-memory size to choose code 1 over code 7.
                        // A file with no parent counts as zero free space.
                        throw if ((to.parentFile?.usableSpace ?: 0L) < bitmap.byteCount) {
                            PrintExecutionException(1, "no space left on device")
                        } else {
                            PrintExecutionException(7, "io exception")
                        }
                    } catch (e: SecurityException) {
                        // lack permissions to query usable space
                        throw PrintExecutionException(7, "bitmap compress failed, check free space failed", e)
                    }
                }
            }
        } catch (e: IOException) {
            // Covers failures opening or closing the output stream.
            throw e.toPrintException()
        }
    }
}
