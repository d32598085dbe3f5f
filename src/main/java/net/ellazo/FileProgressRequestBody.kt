/*
 * Streams a file as an OkHttp request body in 8192-byte chunks, flushing each one and then
 * reporting to the listener the fraction sent so far; the content length is the file's size.
 */
package net.ellazo

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class FileProgressRequestBody(
    private val file: File,
    private val listener: ProgressListener,
    private val mediaType: MediaType?
) : RequestBody() {
    private val bufferSize = 8192

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(bufferSize)
        var totalWritten = 0
        FileInputStream(file).use { fileInputStream ->
            var bytesRead: Int
            while (fileInputStream.read(buffer, 0, bufferSize).also { bytesRead = it } > 0) {
                sink.write(buffer, 0, bytesRead)
                sink.flush()
                totalWritten += bytesRead
                val progress =
                    if (file.length().toInt() == 0) 0.0f else totalWritten.toFloat() / file.length().toFloat()
                listener.onProgress(progress)
            }
        }
    }
}
