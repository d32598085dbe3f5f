/*
 * Color print modes, including slow-dry and copy variants.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintColorMode {
    NORMAL,
    SLOW_DRY,
    COPY,
    SLOW_DRY_COPY
}
