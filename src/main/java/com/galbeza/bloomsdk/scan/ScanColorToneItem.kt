/*
 * Holds one tone setting: integer brightness, contrast, shadow and highlight, plus a
 * floating-point gamma.
 */
package com.galbeza.bloomsdk.scan

class ScanColorToneItem(
    val brightness: Int,
    val contrast: Int,
    val shadow: Int,
    val highlight: Int,
    val gamma: Float
)
