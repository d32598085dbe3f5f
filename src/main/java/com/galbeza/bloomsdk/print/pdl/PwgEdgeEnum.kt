package com.galbeza.bloomsdk.print.pdl

/**
 * Feed edge values.
 */
internal enum class PwgEdgeEnum(val id: Int) {
    /** Short edge first. */
    SHORT_EDGE_FIRST(0),
    /** Long edge first. */
    LONG_EDGE_FIRST(1)
}
