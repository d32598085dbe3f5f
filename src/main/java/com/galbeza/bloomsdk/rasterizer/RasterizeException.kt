/*
 * Exception carrying two integer codes, type and value; value is taken from the companion's
 * constants for kinds of rasterizing failure.
 */
package com.galbeza.bloomsdk.rasterizer

open class RasterizeException(
    val type: Int,
    val value: Int,
    msg: String = "RasterizeException",
    e: Exception? = null
) : Exception(msg, e) {
    /**
     * Values run from 0 to 16 and are all distinct; RasterizeNotYetException fixes value to
     * valueNotYet.
     */
    companion object {
        const val valueUnexpected = 0
        const val valueOpenFailed = 1
        const val valueOutOfMemory = 2
        const val valueIoError = 3
        const val valueEncrypted = 4
        const val valuePwdWrong = 5
        const val valueSizeOver = 6
        const val valuePagesOver = 7
        const val valueUnsupportedFormat = 8
        const val valueServerConnection = 9
        const val valueServerDown = 10
        const val valueServerInternal = 11
        const val valueTimeout = 12
        const val valueIndexOfBounds = 13
        const val valueNotYet = 14
        const val valuePrintNotAllowed = 15
        const val valueStorageFull = 16
    }
}
