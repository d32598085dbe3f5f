/*
 * Produces PWG raster output as one gzip stream handed out in chunks. Each passThrough call either
 * compresses its data into the open stream or ends the stream and appends its data uncompressed.
 * One GzipState carries the stream, its byte buffer and its open or closed flag from call to call,
 * so calls on a job must come in page order. The first call, and the first call after a stream
 * ends, opens a new stream that starts with a fresh gzip header.
 */
package app.pwg

import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pdl.CompressorState
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream

/**
 * PWG raster printing format job.
 */
open class GzipRasterJob(
    printParameter: PrintSettings,
    device: PrintJobInfo,
    sourceType: PrintSourceType,
    cacheDir: File
) : PwgRasterFormat(printParameter, device, sourceType, cacheDir) {

    /**
     * Fixed at true, and hasJobHeader reports it.
     */
    val compressed = true
    val gzipState = GzipState()

    /** The open gzip stream of this job and the buffer it writes into. */
    class GzipState {
        // Null until the first call, so that call opens a stream just as a call after
        // COMPRESSOR_CLOSE does.
        var state: CompressorState? = null
        val buffer = ByteArrayOutputStream()
        // Replaced by a new stream each time the state is not COMPRESSOR_OPEN.
        var gzip: GZIPOutputStream? = null
    }

    override fun hasJobHeader() = compressed

    override fun passThrough(data: ByteArray, isThrough: Boolean): ByteArray {
        val currentState = this.gzipState.state as CompressorState?
        val compressed = this.gzipState.buffer as ByteArrayOutputStream
        // Start a fresh gzip stream unless one is already open
        if (currentState != CompressorState.COMPRESSOR_OPEN) {
            compressed.reset()
            // The second argument turns on sync flush, so each flush pushes all written data out
            // as complete deflate blocks the receiver can decode right away.
            this.gzipState.gzip = GZIPOutputStream(compressed, true)
            this.gzipState.state = CompressorState.COMPRESSOR_OPEN
        }
        return if (!isThrough) {
            try {
                (this.gzipState.gzip as GZIPOutputStream?)?.write(data)
                if (isThrough) {
                    (this.gzipState.gzip as GZIPOutputStream?)?.close()
                    compressed.close()
                    this.gzipState.state = CompressorState.COMPRESSOR_CLOSE
                } else {
                    (this.gzipState.gzip as GZIPOutputStream?)?.flush()
                }
                // Taking the bytes and then resetting returns only what this call produced. For
                // example, a first call gets the gzip header plus its page's blocks, and later
                // calls get only their own blocks.
                val result = compressed.toByteArray()
                compressed.reset()
                result
            } catch (e: Exception) {
                println("failed to compress")
                // On failure the bytes already in the buffer are returned and the buffer is not
                // reset.
                compressed.toByteArray()
            }
        } else {
            try {
                (this.gzipState.gzip as GZIPOutputStream?)?.close()
                compressed.close()
                this.gzipState.state = CompressorState.COMPRESSOR_CLOSE
            } catch (e: Exception) {
                println("failed to finish")
            }
            // Closing writes the final block and the 8-byte gzip trailer (CRC-32 and size). These
            // come first, and the caller's data follows as raw bytes.
            compressed.toByteArray() + data
        }
    }
}
