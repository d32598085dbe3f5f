/*
 * Works with image and other files: unique naming in a directory, downscaled PNG thumbnails,
 * dimensions read from headers alone, FileProvider share Uris and deletion that ignores errors.
 * The functions share no state.
 */
package com.obvovan.mfc.ralvirex.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.util.Size

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream

import kotlin.math.max

import org.koin.core.context.GlobalContext

/** 指定したディレクトリに重複しないファイルを作る。 */
fun File.createUniqueName(dir: File) = File.createTempFile("file", ".${extension}", dir)

/** 重複しないランダムなファイル名でコピーする。 */
fun File.copyToUniqueName(dir: File, overwrite: Boolean = false): File =
    copyTo(createUniqueName(dir), overwrite)

/** 画像ファイル(Bitmap)からサムネイルを生成する。 */
fun File.createThumbnail(
    file: File,
    sizeHint: Size? = null,
    signal: CancellationSignal? = null
): File {
    // Each side of the hint defaults to 128 on its own.
    val size = Size(sizeHint?.width ?: 128, sizeHint?.height ?: 128)

    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ThumbnailUtils.createImageThumbnail(this, size, signal)
    } else {
        val options = BitmapFactory.Options().apply {
            // The first pass only reads the header to fill outWidth and outHeight, and allocates
            // no pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        // The integer ratios keep the larger shrink factor, e.g. 1024x768 against 128x128 gives
        // max(8, 6) = 8; BitmapFactory treats values below 1 as 1.
        val thumbSize = max(options.outWidth / size.width, options.outHeight / size.height)
        options.inJustDecodeBounds = false
        options.inSampleSize = thumbSize
        BitmapFactory.decodeFile(path, options)
    }

    // The receiver is the source image and file is the PNG destination; the bitmap is recycled
    // even if writing fails.
    try {
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } finally {
        bitmap.recycle()
    }

    return file
}

/** ファイルの共有Uriを生成する。 */
fun File.createShareUri(): Uri {
    // The Context comes from Koin's root scope, so Koin must be started before this call.
    val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
    return FileProvider.getUriForFile(context, "com.obvovan.mfc.ralvirex.share.provider", this)
}

/** 画像サイズを求める。 */
fun File.imageSize(): Pair<Int, Int> {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    FileInputStream(path).use {
        BitmapFactory.decodeStream(it, null, options)
    }
    // Both values are -1 when the stream cannot be decoded.
    return Pair(options.outWidth, options.outHeight)
}

/** ファイルを削除する。(例外発生しても無視する。) */
fun File.deleteSilently() {
    try {
        deleteRecursively()
    } catch (e: Exception) {
    }
}
