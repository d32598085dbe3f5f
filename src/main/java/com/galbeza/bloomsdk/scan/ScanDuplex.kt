/*
 * Duplex choices: one-sided, or two-sided on the short or long edge.
 */
package com.galbeza.bloomsdk.scan

enum class ScanDuplex {
    SIMPLEX,
    SHORT_EDGE,
    LONG_EDGE
}
