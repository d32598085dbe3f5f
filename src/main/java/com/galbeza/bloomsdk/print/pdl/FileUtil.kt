/*
 * Writes a byte array to a file through an okio buffered sink, appending or overwriting, and
 * closes the sink.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.toPrintException

import java.io.File
import java.io.IOException

import okio.buffer
import okio.sink

internal object FileUtil {
    fun write(to: File, data: ByteArray, append: Boolean): Boolean {
        try {
            to.sink(append).buffer()
                    .use { it.write(data) }
        } catch (e: IOException) {
            // IO failures become print exceptions, so true is returned only on success.
            throw e.toPrintException()
        }
        return true
    }
}
