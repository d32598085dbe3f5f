package image

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo
import rasterizer.Rasterizer
import java.io.File

/** An image is already a page: one page, the source file itself (layout scales it). */
class ImageRasterizer : Rasterizer {
    lateinit var params: ImageRasterizeParameter

    override fun getDocumentInfo() = PrintDocumentInfo(1)

    override fun rasterize(page: Int): File = params.sourceFile

    override fun close() = Unit
}
