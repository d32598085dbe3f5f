package com.obvovan.officerenderer.server

/**
 * The commands of the Office2Image conversion server, in the order a conversion uses them.
 */
enum class Office2ImageCmd {
    GET_FILE_ID,
    GET_CAPABILITY,
    UPLOAD,
    ANALYZE,
    CONVERT,
    GET_CONVERTED_DATA,
    CANCEL_PROCESS,
}
