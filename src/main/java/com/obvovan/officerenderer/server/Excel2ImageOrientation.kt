package com.obvovan.officerenderer.server

/**
 * Sheet orientation; value is the code the server uses for PageOrientation.
 */
enum class Excel2ImageOrientation(val value: Int) {
    PORTRAIT(1),
    LANDSCAPE(2),
}
