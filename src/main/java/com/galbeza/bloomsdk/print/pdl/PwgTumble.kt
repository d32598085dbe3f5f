package com.galbeza.bloomsdk.print.pdl

/**
 * The flip edge only matters when duplex is DOUBLE_SIDE, with 0 for the long edge and 1 for the
 * short edge.
 */
internal enum class PwgTumble(val id: Int) {
    /** Flip on the long edge. */
    LONG_EDGE(0),
    /** Flip on the short edge. */
    SHORT_EDGE(1)
}
