/*
 * Gzip-compresses data piece by piece into one in-memory buffer, and also decompresses whole gzip
 * arrays. A caller must call initCompress first. It then calls doCompress for each piece and ends
 * with finishCompress, a final doCompress with isFinished true, or cancelCompress; state records
 * whether a stream is open. Each non-final doCompress flushes and returns only the bytes produced
 * since the previous call, so joining every returned array gives one gzip stream.
 */
package com.galbeza.bloomsdk.print.pdl

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

//------------------------------------------------------------------------------
//
// Description : compress for gzip
//
//------------------------------------------------------------------------------

class GzipCompressor {

    /**
     * Stays null until initCompress; before that, the safe calls below write nothing.
     */
    private var deflateStream: GZIPOutputStream? = null
    val outputStream = ByteArrayOutputStream()
    private val MAX_BUFFER_SIZE = 8 * 1024


    public var state: CompressorState = CompressorState.COMPRESSOR_UNDEFINED

    public fun initCompress() {
        this.outputStream.reset()
        // syncFlush true makes flush() push every deflated byte so far into outputStream, so each
        // chunk that doCompress returns is complete.
        this.deflateStream = GZIPOutputStream(this.outputStream, true)
        this.state = CompressorState.COMPRESSOR_OPEN
    }

    public fun doCompress(input: ByteArray, isFinished: Boolean): ByteArray {
        try {
            this.deflateStream?.write(input)

            if (!isFinished) {
                this.deflateStream?.flush()
                val outputBuffer = this.outputStream.toByteArray()
                // The reset makes the next call return only new bytes.
                outputStream.reset()
                return outputBuffer
            } else {
                // Closing writes the gzip trailer, so the array returned below holds the last
                // deflated bytes plus the trailer.
                this.deflateStream?.close()
                this.endCompress()
            }
        } catch (ex: Exception) {
            // Errors are only printed, and the caller still gets whatever is in the buffer.
            println("failed to compress")
        }

        return this.outputStream.toByteArray()
    }

    public fun finishCompress(): ByteArray {

        try {
            this.deflateStream?.close()
            this.endCompress()
        } catch (ex: Exception) {
            println("failed to finish")
        }

        return this.outputStream.toByteArray()
    }

    public fun cancelCompress(): Boolean {
        try {
            // Returns false when initCompress was never called.
            if (this.deflateStream == null) {
                return false
            }
            this.deflateStream!!.close()
            this.endCompress()
        } catch (ex: Exception) {
            println("failed to cancel")
            return false
        }

        return true
    }

    private fun endCompress() {
        this.outputStream.close()
        this.state = CompressorState.COMPRESSOR_CLOSE
    }
    //------------------------------------------------------------------------------
    //  decompress
    //------------------------------------------------------------------------------
    fun doDecompress(input: ByteArray): ByteArray {
        val bos = ByteArrayOutputStream()
        val fis: InputStream = ByteArrayInputStream(input)
        val gis = GZIPInputStream(fis)

        val buffer = ByteArray(MAX_BUFFER_SIZE)
        var log: Int
        try {
            // read returns -1 at the end of the stream, which stops the loop.
            while (gis.read(buffer).also { log = it } > 0) {
                bos.write(buffer, 0, log)
            }
            return bos.toByteArray()
        } finally {
            gis.close()
            bos.close()
        }
    }

}
