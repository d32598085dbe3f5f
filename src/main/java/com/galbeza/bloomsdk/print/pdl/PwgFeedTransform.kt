package com.galbeza.bloomsdk.print.pdl

/**
 * The sign gives the direction: 1 keeps columns top to bottom and -1 flips them.
 */
internal enum class PwgFeedTransform(val id: Int) {
    /** Scan the columns of the page from top to bottom. */
    TOP_TO_BOTTOM(1),
    /** Scan the columns of the page from bottom to top. */
    BOTTOM_TO_TOP(-1)
}
