/*
 * Adds gzip compression on top of the PWG raster builder, keeping one GzipCompressor across calls.
 * Each call opens a gzip stream if none is open, and a non-final call returns or writes the
 * compressed bytes produced so far. The final call closes the stream, which marks the compressor
 * closed, so the next call starts a new stream. On the final call, the given input is not
 * compressed and follows the gzip trailer.
 */
package com.galbeza.bloomsdk.print.pdl

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintParameter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

//===========================================================================
//
// builder act as frontend of pwgraster gzip-compressor.
//
//===========================================================================
open class PWGRasterGzipBuilder (
    printParameter: PrintParameter,
    device: DestinationDevice,
    sourceType: PrintSourceType,
    cacheDir: File,
): PWGRasterBuilder(printParameter, device, sourceType, cacheDir)
{
    private val supportsCompress = true
    private val compressor: GzipCompressor = GzipCompressor()

    override val isSupportCompress get() = supportsCompress
    @Throws(IOException::class)
    override fun compressFile(input: File, finish: Boolean): File
    {
        // The output file is named after the input with a _gzip suffix and placed in cacheDir with
        // pdlExtension.
        val fileName = input.nameWithoutExtension + "_gzip"
        val file = createFilePath(fileName, pdlExtension, cacheDir)
        if (compressor.state != CompressorState.COMPRESSOR_OPEN) {
            compressor.initCompress()
        }

        if (!finish) {
            val gzipData = compressor.doCompress(input.readBytes(), finish)
            // The data is written in chunks; FileUtil.write gets false for the first chunk only.
            val written = this.writeCompressData(gzipData) { data: ByteArray, init: Boolean ->
                FileUtil.write(file, data, init)
            }
            if (!written) throw IOException("Failed to write compressed data")
        } else {
            if (finish) {
                val finishedData = compressor.finishCompress()
                val written = this.writeCompressData(finishedData) { data: ByteArray, init: Boolean ->
                    FileUtil.write(file, data, init)
                }
                if (!written) throw IOException("Failed to write compressed data")
                val lastData = input.readBytes()
                // The final input is written after the trailer as it is, with the flag true.
                FileUtil.write(file, lastData, true)
            }
        }
        return file
    }

    @Throws(IOException::class)
    override fun compressData(input: ByteArray, finish: Boolean): ByteArray
    {
        if (compressor.state != CompressorState.COMPRESSOR_OPEN) {
            compressor.initCompress()
        }

        val compressedBuffer = if (!finish) {
            compressor.doCompress(input, finish)
        } else{
            val finishedData = compressor.finishCompress()
            finishedData + input
        }

        return compressedBuffer
    }

    /**
     * Splits data into MAX_BUFFER_SIZE chunks for callback. Returns false if an exception is
     * thrown and true otherwise; empty data never calls callback and still returns true.
     */
    private fun writeCompressData(data: ByteArray, callback: (ByteArray, Boolean) -> Boolean): Boolean
    {
        val buffer = ByteArray(MAX_BUFFER_SIZE)
        val stream = ByteArrayInputStream(data)

        var firstFlg = false
        try {
            while (true) {
                val size = stream.read(buffer, 0, MAX_BUFFER_SIZE)
                if (size <= 0) break
                val writeData = buffer.sliceArray(0..(size-1))
                callback(writeData, firstFlg)
                firstFlg = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        } finally {
            stream.close()
        }

        return true
    }
}
