/*
 * Parses a PrintCapability from a JSON object with a fresh Gson whose only custom adapter is
 * PrintMediaSizeDeserializer, so media sizes inside the capability accept its short forms. Null
 * input throws NullPointerException and a non-object throws IllegalArgumentException, but any
 * parse failure yields a default PrintCapability().
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PrintCapabilityDeserializer : JsonDeserializer<PrintCapability> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PrintCapability? {
        if (json == null) {
            throw NullPointerException("json cannot be null")
        }
        if (json.isJsonObject.not()) {
            throw IllegalArgumentException("json should be JsonObject")
        }
        return try {
            // This nested Gson does not carry the caller's exclusion strategy or File adapter.
            val ret = GsonBuilder()
                .registerTypeAdapter(PrintMediaSize::class.java, PrintMediaSizeDeserializer())
                .create()
                .fromJson(json.asJsonObject, PrintCapability::class.java) as PrintCapability
            ret
        } catch (e: Exception) {
            PrintCapability()
        }
    }
}
