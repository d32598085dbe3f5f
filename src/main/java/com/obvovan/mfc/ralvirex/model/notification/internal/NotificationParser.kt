/*
 * Turns JSON strings into plain collections using the Gson instance from SerializeUtil.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.util.StringListTypeToken
import com.obvovan.mfc.ralvirex.util.StringMapTypeToken

internal object NotificationParser {

    /**
     * Reads a flat JSON object of string values, so {"a":"1"} becomes a map from a to 1.
     */
    fun parseStringMap(json: String): Map<String, String> {
        val serverVars = SerializeUtil.createGson().fromJson<Map<String, String>>(
            json, StringMapTypeToken().type
        )

        return serverVars
    }

    /**
     * Parses twice: first the outer object into JsonData, then the string at pinpoint.json, which
     * holds a JSON array of strings, into a list.
     */
    fun parseStringList(json: String): List<String> {
        val pinpointJson = SerializeUtil.createGson().fromJson<JsonData>(
            json, JsonData::class.java
        )
        val pinpoint = pinpointJson.pinpoint.json
        val params = SerializeUtil.createGson().fromJson<List<String>>(
            pinpoint, StringListTypeToken().type
        )

        return params
    }
}
