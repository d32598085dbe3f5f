/*
 * Rebuilds an ObjectContainer by loading the class named in "type" and parsing "value" as that
 * class with SerializeUtil.createGson. A missing type gives an empty container, and an empty type
 * or a missing value gives a null value.
 */
package com.obvovan.mfc.ralvirex.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObjectDeserializer : JsonDeserializer<ObjectContainer> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ObjectContainer {
        if (json == null) {
            throw NullPointerException("json is null")
        }
        val jsonObject = json.asJsonObject

        val obj: Any?
        if (jsonObject.has("type")) {
            val type = jsonObject.get("type").asString
            if (type.length > 0 && jsonObject.has("value")) {
                val value = jsonObject.get("value")
                // Class.forName also initializes the named class, and a failed lookup or parse is
                // not caught here, so it reaches the caller.
                obj = SerializeUtil.createGson()
                    .fromJson<Any>(value, Class.forName(type))
            } else {
                obj = null
            }
            return ObjectContainer(type, obj)
        } else {
            return ObjectContainer("", null)
        }
    }
}
