/*
 * Single-sided printing, or duplex bound on the long or short edge.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintDuplex {
    SIMPLEX,
    LONG_EDGE,
    SHORT_EDGE
}
