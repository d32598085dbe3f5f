/*
 * Holds one supply's color, id and order, read from JSON fields by Gson.
 */
package com.galbeza.bloomsdk.status

import com.google.gson.annotations.SerializedName

data class Supply(
    @SerializedName("color") val color: SuppliesColor,
    @SerializedName("id") val id: Int,
    @SerializedName("order") val order: Int
)
