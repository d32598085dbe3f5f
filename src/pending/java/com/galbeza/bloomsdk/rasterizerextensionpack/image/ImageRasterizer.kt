/*
 * Treats an image as a source that needs no conversion: documentInfo is built from the constant 1
 * on every read, and rasterize hands back the source file.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.image

import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.Rasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizerType

import java.io.File

class ImageRasterizer(
    param : ImageRasterizeParameter
) : Rasterizer {
    /**
     * Typed as the base RasterizeParameter, so it can later be reassigned to a parameter that is
     * not an ImageRasterizeParameter.
     */
    override var param: RasterizeParameter = param

    override val type: RasterizerType
        get() = RasterizerType.IMAGE

    override val documentInfo: DocumentInfo
        get() = DocumentInfo(1)

    /**
     * Ignores index, so every index, even one out of range, returns param.srcFile unchanged, and
     * nothing is written here.
     */
    override fun rasterize(index: Int): File {
        return param.srcFile
    }

    override fun close() {

    }

}
