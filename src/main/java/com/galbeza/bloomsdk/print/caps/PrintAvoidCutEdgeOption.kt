package com.galbeza.bloomsdk.print.caps

/**
 * Avoid-cut-edge setting: off or on.
 */
enum class PrintAvoidCutEdgeOption {
    OFF,
    ON
}
