/*
 * Turns any exception raised while printing into a PrintException that carries a numeric code and
 * a message, with the original exception kept as the cause. An existing PrintException passes
 * through unchanged. A RasterizeException is mapped by its value, and an IOException by the errno
 * of an ErrnoException cause. Anything else becomes a PrintUnexpectedException with code 0.
 * PrintErrorMapper offers the same mapping as a plain call.
 */
package com.galbeza.bloomsdk.print

import android.system.ErrnoException
import android.system.OsConstants
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import java.io.IOException

fun Exception.toPrintException() : PrintException = when (this) {
    is PrintException -> this
    is RasterizeException -> when (this.value) {
        // Rasterize value 0 and unmatched values map to code 0.
        0 -> PrintExecutionException(
            0,
            "Unexpected error occurred during rasterize process",
            this
        )
        1 -> PrintExecutionException(
            3,
            "Cannot open document",
            this
        )
        2 -> PrintExecutionException(
            6,
            "Out of memory",
            this
        )
        3 -> PrintExecutionException(
            7,
            "IO error occurred during rasterize process",
            this
        )
        4 -> PrintExecutionException(
            4,
            "File protected by password",
            this
        )
        5 -> PrintExecutionException(
            5,
            "Wrong password",
            this
        )
        // Values 6 and 7 keep the rasterizer's own message, or an empty string when it has none,
        // in place of a fixed text.
        6 -> PrintExecutionException(
            9,
            this.message ?: "",
            this
        )
        7 -> PrintExecutionException(
            10,
            this.message ?: "",
            this
        )
        8 -> PrintExecutionException(
            2,
            "Unsupported document format",
            this
        )
        9 -> PrintExecutionException(
            17,
            "Cannot connect to convert server",
            this
        )
        10 -> PrintExecutionException(
            18,
            "Server down or under maintenance, try again later",
            this
        )
        11 -> PrintExecutionException(
            16,
            "Server internal error occurred, try again laster",
            this
        )
        12 -> PrintExecutionException(
            19,
            "Cannot complete rasterize process",
            this
        )
        // Value 13 shares code 0 with value 0 and with unmatched values such as 14, but keeps its
        // own message.
        13 -> PrintExecutionException(
            0,
            "Cannot complete rasterize process",
            this
        )
        15 -> PrintExecutionException(
            12,
            "Print prohibited",
            this
        )
        // The IOException branch also gives code 1 for a full disk, so both sources report lack of
        // space the same way.
        16 -> PrintExecutionException(
            1,
            "no space left on device",
            this
        )
        else -> PrintExecutionException(
            0,
            "Unexpected error occurred during rasterize process",
            this
        )
    }
    is IOException -> {
        // The errno is null when the cause is missing or is not an ErrnoException, and that case
        // falls to the generic code 7 branch.
        val errno = (this.cause as? ErrnoException)?.errno
        when (errno) {
            OsConstants.ENOSPC -> PrintExecutionException(
                1,
                "no space left on device",
                this
            )
            else -> PrintExecutionException(
                7,
                "io exception",
                this
            )
        }
    }
    else -> PrintUnexpectedException(
        0,
        "unexpected error",
        this
    )
}

/**
 * Callers that hold the exception as an argument map it through here.
 */
object PrintErrorMapper {
    fun toPrintException(e: Exception): PrintException = e.toPrintException()
}
