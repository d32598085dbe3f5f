package com.obvovan.officerenderer.server

/**
 * Image format the server converts pages to.
 */
enum class Office2ImageFormat {
    JPEG,
    PNG,
}
