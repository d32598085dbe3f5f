/*
 * Compresses a bitmap into a file and turns every failure into a print exception. IOExceptions go
 * through PrintErrorMapper, while a false result from compress is classified by the free space
 * left.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintExecutionException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapFileWriter {

    @SuppressLint("UsableSpace")
    fun saveBitmap(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        file: File
    ) {
        try {
            FileOutputStream(file).use { out ->
                val ok = bitmap.compress(format, quality, out)
                if (!ok) {
                    try {
                        // Compares the usable space in the file's directory with the uncompressed
                        // bitmap size. For example, 1,000,000 bytes free against a 4,000,000-byte
                        // bitmap gives value 1. With no parent directory, free space counts as 0.
                        val free = file.parentFile?.usableSpace ?: 0L
                        val needed = bitmap.byteCount.toLong()
                        if (free < needed) {
                            throw PrintExecutionException(
                                value = 1,
                                msg = "no space left on device"
                            )
                        } else {
                            throw PrintExecutionException(
                                value = 7,
                                msg = "io exception"
                            )
                        }
                    } catch (se: SecurityException) {
                        // usableSpace can throw SecurityException; that case is reported with
                        // value 7 and keeps the cause.
                        throw PrintExecutionException(
                            value = 7,
                            msg = "bitmap compress failed, check free space failed",
                            e = se
                        )
                    }
                }
            }
        } catch (ioe: IOException) {
            throw PrintErrorMapper.toPrintException(ioe)
        }
    }
}
