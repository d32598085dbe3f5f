package com.obvovan.officerenderer.server

/**
 * Image format the server converts pages to: engineName is the conversion sequence named in the
 * convert parameters, format the DocumentConvertFormat code.
 */
enum class Office2ImageFormat(val engineName: String, val format: Int) {
    JPEG("Office2Jpeg", 0),
    PNG("Office2Png", 1),
}
