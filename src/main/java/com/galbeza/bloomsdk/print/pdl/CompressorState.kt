/*
 * Three compressor states: open, closed, or undefined.
 */
package com.galbeza.bloomsdk.print.pdl

enum class CompressorState {
    COMPRESSOR_OPEN,
    COMPRESSOR_CLOSE,
    COMPRESSOR_UNDEFINED
}
