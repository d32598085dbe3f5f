package com.galbeza.bloomsdk.rasterizer

/**
 * The rasterizer kinds; id is the type carried by [RasterizeException].
 */
enum class RasterizerType(val id: Int) {
    IMAGE(0),
    PDF(1),
    TEXT(2),
    OFFICE(3),
}
