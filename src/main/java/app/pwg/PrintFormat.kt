package app.pwg

import com.galbeza.bloomsdk.print.caps.PrintSettings
import java.io.File

/**
 * One page description format: the build stage turns each laid-out page into a page file, the
 * transfer stage frames the job around those files and sends it.
 */
interface PrintFormat {
    /** Whether the sync word [signatureBytes] follows the job header. */
    val isRasterized: Boolean

    /** Whether the stream is compressed through [passThrough]. */
    fun hasJobHeader(): Boolean

    /** The job header (PJL) sent before the first page. */
    fun buildJobBytes(): ByteArray

    /** The header sent before the data of page [pageNo]. */
    fun buildPwgHeader(file: File, pageNo: Int): ByteArray

    /** Whether every further copy needs its own copy command. */
    fun needsCopyCommand(parameter: PrintSettings): Boolean

    fun signatureBytes(): ByteArray

    /** The command that starts copy number [copies]. */
    fun copyCommand(copies: Int): ByteArray

    /** The page file of a blank page (to even out duplex jobs). */
    fun createBlankPageFile(pageIndex: Int): File

    /** The page file for the laid-out page image [file]. */
    fun rasterizePageFile(file: File, pageNo: Int): File

    /** The job footer sent after the last page. */
    fun jobEndBytes(): ByteArray

    /** Whether each page ends with [emptyTrailer]. */
    fun isSplitJob(): Boolean

    fun emptyTrailer(): ByteArray

    /** Compresses [input]; [pwgFinished] ends the compressed stream and appends [input] as it is. */
    fun passThrough(input: ByteArray, pwgFinished: Boolean): ByteArray
}
