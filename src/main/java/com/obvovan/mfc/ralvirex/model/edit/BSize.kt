package com.obvovan.mfc.ralvirex.model.edit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A size in pixels, stored with the edit information of a scanned page. */
data class BSize(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
) : Serializable
