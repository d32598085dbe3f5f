package com.galbeza.bloomsdk.print.caps

/**
 * Avoid-cut-edge setting: off or on. The value is the option's position in the settings list
 * and the dialog's argument.
 */
enum class PrintAvoidCutEdgeOption(val value: Int) {
    OFF(0),
    ON(1)
}
