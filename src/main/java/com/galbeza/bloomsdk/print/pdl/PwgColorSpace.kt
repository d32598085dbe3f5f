package com.galbeza.bloomsdk.print.pdl

/**
 * num is 1 for gray and 3 for RGB, which matches each space's channel count.
 */
enum class PwgColorSpace(val num: Int) {
    /** DeviceGray. (GRAY) */
    SGRAY(1),
    /** DeviceRGB. (RGB) */
    SRGB(3)
}
