/*
 * N-up layouts, each storing how many pages share one sheet.
 */
package com.galbeza.bloomsdk.print.caps

enum class PrintLayout(val pageCount: Int) {
    LAYOUT_1IN1(1),
    LAYOUT_2IN1(2),
    LAYOUT_4IN1(4),
    LAYOUT_9IN1(9)
}
