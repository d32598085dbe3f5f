package com.obvovan.mfc.ralvirex.model.edit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A rectangle in pixels (right and bottom exclusive), stored with a page's edit information. */
data class BRect(
    @SerializedName("left") val left: Int,
    @SerializedName("top") val top: Int,
    @SerializedName("right") val right: Int,
    @SerializedName("bottom") val bottom: Int
) : Serializable
