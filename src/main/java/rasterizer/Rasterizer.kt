package rasterizer

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import java.io.File

/**
 * Turns one source document into page images for the print pipeline. Close it when the document
 * is done.
 */
interface Rasterizer : AutoCloseable {
    /** The page count (and Excel sheets) of the document. */
    @Throws(RasterizeException::class)
    fun getDocumentInfo(): PrintDocumentInfo

    /** Renders page [page] (0-based) and returns the image file. */
    @Throws(RasterizeException::class)
    fun rasterize(page: Int): File
}
