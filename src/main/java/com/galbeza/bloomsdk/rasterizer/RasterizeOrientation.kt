package com.galbeza.bloomsdk.rasterizer

/**
 * Page orientation of a rasterized sheet.
 */
enum class RasterizeOrientation {
    PORTRAIT,
    LANDSCAPE,
}
