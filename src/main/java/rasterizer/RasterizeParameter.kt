package rasterizer

import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import java.io.File

/**
 * What a rasterizer reads: the source document, the directory its page images go to, the page
 * image size in pixels, whether text is drawn anti-aliased, and the image format.
 */
open class RasterizeParameter(
    val sourceFile: File,
    val outputDir: File,
    val width: Int,
    val height: Int,
    val antiAlias: Boolean,
    val format: RasterizeFormat
)
