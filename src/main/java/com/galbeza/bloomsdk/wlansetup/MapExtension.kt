/*
 * Serializes a string-keyed map to a JSON object string with a fresh Gson instance.
 */
package com.galbeza.bloomsdk.wlansetup

import com.google.gson.Gson

fun Map<String, Any?>.toJson(): String {
    return Gson().toJson(this)
}
