/*
 * Holds the Gson setups used across the app. parseDeviceFunctions reads a DeviceConfig, with
 * FunctionInfoDeserializer handling each DeviceFunction, PrintMediaSizeDeserializer handling media
 * sizes and AnnotatedFieldExclusionStrategy dropping marked fields. FunctionInfoDeserializer
 * reuses that strategy for its nested Gson. Every other helper builds a new Gson per call through
 * createGson, which adds File and Instant adapters but no device deserializers or exclusion
 * strategy.
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.device.Exclude
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.obvovan.mfc.ralvirex.model.data.device.DeviceConfig
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFunction
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type
import java.time.Instant

object SerializeUtil {

    @JvmStatic
    fun parseDeviceFunctions(json: String?): DeviceConfig? {
        // Gson returns null rather than throwing for a null or empty string.
        // PrintCapabilityDeserializer is not registered here; it is added inside
        // FunctionInfoDeserializer's nested Gson.
        val deviceConfig = GsonBuilder()
            .registerTypeAdapter(
                DeviceFunction::class.java,
                FunctionInfoDeserializer()
            )
            .registerTypeAdapter(
                PrintMediaSize::class.java,
                PrintMediaSizeDeserializer()
            )
            .addDeserializationExclusionStrategy(
                AnnotatedFieldExclusionStrategy()
            )
            .create()
            .fromJson(json, DeviceConfig::class.java)
        return deviceConfig
    }

    @JvmStatic
    fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(File::class.java, FileSerializer())
            .registerTypeAdapter(File::class.java, FileDeserializer())
            .registerTypeAdapter(Instant::class.java, InstantTypeAdapter())

        val gson = gsonBuilder.create()
        return gson
    }

    @JvmStatic
    fun toJson3(o: Any): String {
        val gson = createGson()
        return gson.toJson(o)
    }

    /** toJson and serialize are the names most callers use for [toJson3]. */
    @JvmStatic
    fun toJson(o: Any): String = toJson3(o)

    @JvmStatic
    fun serialize(o: Any): String = toJson3(o)

    @JvmStatic
    fun gson(): Gson = createGson()

    /**
     * Uses createGson, so annotated device fields are not skipped here as they are in
     * parseDeviceFunctions.
     */
    @JvmStatic
    fun <T> deserialize(json: String, type: Class<T>): T = createGson().fromJson(json, type)

    class AnnotatedFieldExclusionStrategy : ExclusionStrategy {
        // Registered only as a deserialization strategy, so fields marked this way are never
        // filled from the JSON.
        override fun shouldSkipField(field: FieldAttributes): Boolean {
            // The SDK functions mark their runtime-only fields with either annotation.
            return field.getAnnotation(DeviceField::class.java) != null || field.getAnnotation(Exclude::class.java) != null
        }

        // No whole class is skipped; only annotated fields are.
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    }

    class InstantTypeAdapter : JsonSerializer<Instant?>, JsonDeserializer<Instant?> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Instant? {
            return if (json != null && !json.isJsonNull) {
                // Instant.parse reads the ISO-8601 text that serialize writes through
                // Instant.toString; other text throws DateTimeParseException, which is not caught
                // here.
                Instant.parse(json.asString)

            } else {
                null
            }
        }

        override fun serialize(
            src: Instant?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return if (null == src) {
                // A null Instant is written as JSON null, which deserialize turns back into null.
                JsonNull.INSTANCE

            } else {
                JsonPrimitive(src.toString())
            }
        }
    }
}
