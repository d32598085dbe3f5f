package com.galbeza.bloomsdk.print.pdl

/**
 * The id works as a flag, 0 for one side and 1 for two sides.
 */
internal enum class PwgDuplex(val id: Int) {
    /** No duplexing. */
    SINGLE_SIDE(0),
    /** Duplex printing. */
    DOUBLE_SIDE(1)
}
