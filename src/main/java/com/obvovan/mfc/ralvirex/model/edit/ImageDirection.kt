/*
 * Four serializable orientations, each carrying a rot value: 0, 90, 180, 270.
 */
package com.obvovan.mfc.ralvirex.model.edit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ImageDirection(
    @SerializedName("rot")
    val rot: Int
) : Serializable {
    UP(0), RIGHT(90), DOWN(180), LEFT(270)
}
