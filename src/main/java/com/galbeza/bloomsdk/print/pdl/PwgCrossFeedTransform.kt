package com.galbeza.bloomsdk.print.pdl

/**
 * The sign gives the direction: 1 keeps rows left to right and -1 mirrors them.
 */
internal enum class PwgCrossFeedTransform(val id: Int) {
    /** Scan the rows of the page from left to right. */
    LEFT_TO_RIGHT(1),
    /** Scan the rows of the page from right to left. */
    RIGHT_TO_LEFT(-1)
}
