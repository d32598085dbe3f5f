package com.galbeza.bloomsdk.print.pdl

/**
 * The ids skip 1 and 2, so an id can't be derived from the ordinal.
 */
internal enum class PwgPrintQuality(val id: Int) {
    /** Default printer mode */
    DEFAULT(0),
    /** Draft mode */
    DRAFT(3),
    /** Normal mode */
    NORMAL(4),
    /** Best/High mode */
    HIGH(5)
}
