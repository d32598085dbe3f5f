package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes this under the JSON key "sn"; it holds one value, where SnList holds a
 * list. [json] is the nested JSON text of a push payload's "pinpoint" object.
 */
internal data class Pinpoint(@SerializedName("sn") val sn: String, @SerializedName("json") val json: String? = null)

/** A push payload's outer JSON: its "pinpoint" object. */
internal data class JsonData(@SerializedName("pinpoint") val pinpoint: Pinpoint)
