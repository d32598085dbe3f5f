package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes this under the JSON key "sn"; it holds one value, where SnList holds a
 * list.
 */
internal data class Pinpoint(@SerializedName("sn") val sn: String)
