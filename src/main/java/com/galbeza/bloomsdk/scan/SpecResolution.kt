package com.galbeza.bloomsdk.scan

/**
 * The resolutions a scanner's spec offers, under the name the app uses where its own Resolution
 * type is in scope; each is the SDK [Resolution] of that dpi.
 */
object SpecResolution {
    @JvmField val DPI_100: Resolution = Resolution.DPI_100
    @JvmField val DPI_150: Resolution = Resolution.DPI_150
    @JvmField val DPI_200: Resolution = Resolution.DPI_200
    @JvmField val DPI_300: Resolution = Resolution.DPI_300
}
