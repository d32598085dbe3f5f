package com.galbeza.bloomsdk.print.pdl

/**
 * Chunky is the only order offered, so its id 0 is always the one written.
 */
internal enum class PwgCupsColorOrder(val id: Int) {
    /**
     * Chunked pixels (CMYK CMYK CMYK, KCMY KCMY KCMY, KKCM KKCM KKCM, etc.)
     */
    CHUNKY(0)
}
