/*
 * Serializable pair of a class name and a value, filled by ObjectDeserializer.
 */
package com.obvovan.mfc.ralvirex.util

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ObjectContainer(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Any?

) : Serializable
