/*
 * Streams a file as an OkHttp request body in 8192-byte chunks, flushes each chunk, and reports
 * the fraction of the file's length written so far to the listener.
 */
package com.galbeza.bloomsdk.remote.api

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(private val file: File, private val listener: ProgressListener, private val contentType: MediaType? = null) : RequestBody() {

    private val bufferSize = 8192

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(bufferSize)
        val inputStream = file.inputStream()
        var total = 0
        inputStream.use {
            while (true) {
                val read = it.read(buffer, 0, bufferSize)
                if(read <= 0){
                    // Returning inside use still closes the stream, because use is inline.
                    return
                }
                sink.write(buffer, 0, read)
                // Each chunk is flushed before its progress is reported. For example, a 20000-byte
                // file reports 0.4096, then 0.8192, then 1.0.
                sink.flush()
                total+=read
                // Report the fraction written so far; an empty length reports 0
                listener.onProgressUpdated(if(contentLength().toInt() == 0) 0f else total / contentLength().toFloat())
            }
        }
    }
}
