/*
 * Resolves a PrintMediaSize from one of three JSON shapes and falls back to
 * PrintMediaSize.UNDEFINED instead of failing. A bare string is looked up by name. An object with
 * a "c" key is looked up by name first and then by MIB name. An object with both name and mibName
 * is parsed field by field with a plain Gson.
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PrintMediaSizeDeserializer : JsonDeserializer<PrintMediaSize> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PrintMediaSize {
        if (json == null) {
            throw NullPointerException("json cannot be null")
        }
        return if (json.isJsonObject) {
            // "c" wins when an object also has name and mibName. Example: {"c":"X"} tries
            // findByName("X"), and if that gives UNDEFINED it returns findByMibName("X") as is,
            // which may itself be UNDEFINED.
            if (json.asJsonObject.keySet().contains("c")) {
                try {
                    val value = json.asJsonObject.getAsJsonPrimitive("c").asString
                    if (PrintMediaSize.PrintMediaSizeFinder.findByName(value) != PrintMediaSize.UNDEFINED) {
                        PrintMediaSize.PrintMediaSizeFinder.findByName(value)
                    } else {
                        PrintMediaSize.PrintMediaSizeFinder.findByMibName(value)
                    }
                } catch (e: Exception) {
                    PrintMediaSize.UNDEFINED
                }
            } else if (json.asJsonObject.keySet().contains("name") && json.asJsonObject.keySet()
                    .contains("mibName")
            ) {
                try {
                    GsonBuilder().create().fromJson(json.asJsonObject, PrintMediaSize::class.java) as PrintMediaSize
                } catch (e: Exception) {
                    PrintMediaSize.UNDEFINED
                }
            } else {
                PrintMediaSize.UNDEFINED
            }
        } else if (json.isJsonPrimitive) {
            // This path has no try and no MIB-name fallback, unlike the "c" form.
            PrintMediaSize.PrintMediaSizeFinder.findByName(json.asString)
        } else {
            // Arrays and other elements that are neither objects nor primitives map to UNDEFINED.
            PrintMediaSize.UNDEFINED
        }
    }
}
