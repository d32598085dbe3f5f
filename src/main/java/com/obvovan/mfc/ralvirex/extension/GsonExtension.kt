/*
 * Serializes a string-keyed map to JSON using a new default Gson instance.
 */
package com.obvovan.mfc.ralvirex.extension

import com.google.gson.Gson

fun Map<String, Any?>.toJson(): String = Gson().toJson(this)
