package com.galbeza.bloomsdk.rasterizer

/**
 * Image format of the rasterized page files.
 */
enum class RasterizeFormat {
    JPEG,
    PNG,
}
