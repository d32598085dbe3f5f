/*
 * Not-yet failure whose value is fixed to 14, with no cause and a wait time in seconds.
 */
package com.galbeza.bloomsdk.rasterizer

class RasterizeNotYetException(
    type: Int,
    val waitTimeSec: Int,
    msg: String = "RasterizeNotYetException"
) : RasterizeException(type, valueNotYet, msg) {}
