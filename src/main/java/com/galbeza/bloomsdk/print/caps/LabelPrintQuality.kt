/*
 * Print quality setting for labels: normal or slow dry.
 */
package com.galbeza.bloomsdk.print.caps

enum class LabelPrintQuality {
    NORMAL,
    SLOW_DRY
}
