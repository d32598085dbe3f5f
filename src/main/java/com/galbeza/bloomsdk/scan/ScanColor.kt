/*
 * Color choices for a scan: black and white, grayscale or full color.
 */
package com.galbeza.bloomsdk.scan

enum class ScanColor {
    BLACK_AND_WHITE,
    GRAYSCALE,
    FULL_COLOR
}
