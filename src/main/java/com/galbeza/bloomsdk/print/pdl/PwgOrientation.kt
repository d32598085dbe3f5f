package com.galbeza.bloomsdk.print.pdl

/** Orientation values. */
internal enum class PwgOrientation(val id: Int) {
    /** no rotation. */
    PORTRAIT(0),
    /** 90 degrees counter-clockwise. */
    LANDSCAPE(1),
    /** 180 degrees. */
    REVERSE_PORTRAIT(2),
    /** 90 degrees clockwise. */
    REVERSE_LANDSCAPE(3)
}
