/*
 * Turns one JSON entry of the form {"type": class name, "function": object} into a DeviceFunction
 * whose info is parsed as the named DeviceInfo subclass. Two types are tried in special forms
 * first: InitialInstallationFunction with keys "c" and "e", and StatusFunction whose
 * phoenixSupport uses short keys. When their shape does not match, they fall through to the
 * generic path. Each path builds its own Gson with PrintCapabilityDeserializer, FileDeserializer
 * and the annotated-field exclusion strategy. A failure while resolving the class or parsing
 * leaves the info null instead of failing the whole document.
 */
package com.obvovan.mfc.ralvirex.util

import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFunction
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.lang.reflect.Type

class FunctionInfoDeserializer : JsonDeserializer<DeviceFunction> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeviceFunction {
        if (json == null) {
            throw NullPointerException("json is null")
        }
        val jsonObject = json.asJsonObject

        // An entry without "type" still yields a DeviceFunction, with an empty type and no info.
        if (jsonObject.has("type").not()) {
            return DeviceFunction("", null)
        }

        // This read sits outside any try, so a type value that is not a primitive can throw out of
        // deserialize.
        val type = jsonObject.get("type").asString
        if ((jsonObject.has("type")) && (type == "com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction")) {
            // Only the presence of "e" is checked and its value is never read; an entry lacking
            // either key takes the generic path below.
            if (json.asJsonObject.keySet().contains("c") && json.asJsonObject.keySet()
                    .contains("e")
            ) {
                // Short form: the value of "c" becomes the availability of the function.
                val value = json.asJsonObject.getAsJsonPrimitive("c").asString
                val jsonObj = JsonObject()
                jsonObj.addProperty("_available", value)
                // Example: {"c":"X","e":...} becomes {"_available":"X","priority":-1000}, which is
                // then parsed as the named class.
                jsonObj.addProperty("priority", -1000)

                var ret: DeviceInfo? = null
                try {
                    val gsonBuilder = GsonBuilder()
                        .registerTypeAdapter(
                            PrintCapability::class.java,
                            PrintCapabilityDeserializer()
                        )
                        .addDeserializationExclusionStrategy(
                            SerializeUtil.AnnotatedFieldExclusionStrategy()
                        )
                        .registerTypeAdapter(
                            File::class.java,
                            FileDeserializer()
                        )

                    val gson = gsonBuilder.create()
                    // deviceInfoClass runs inside the try, so an unknown class or a non-DeviceInfo
                    // type is swallowed like a parse error and ret stays null.
                    ret = gson.fromJson(jsonObj, deviceInfoClass(type)) as DeviceInfo
                } catch (ignore: Exception) {
                }

                val info = DeviceFunction(type, ret)
                return info
            }
        } else if ((jsonObject.has("type")) && (type == "com.galbeza.bloomsdk.status.StatusFunction")) {
            // Short keys a/b/c of phoenixSupport are rewritten to the property names before parsing.
            val objectFunc: JsonObject? = json.asJsonObject.getAsJsonObject("function")
            val objectCapability: JsonObject? = objectFunc?.getAsJsonObject("capability")
            val objectPS: JsonObject? = objectCapability?.getAsJsonObject("phoenixSupport")
            // All three short keys are required; otherwise the function object is parsed unchanged
            // by the generic path.
            if (objectFunc != null && objectCapability != null && objectPS != null
                && objectPS.keySet().contains("a") && objectPS.keySet().contains("b") && objectPS.keySet().contains("c")
            ) {
                val jsonObj = JsonObject()
                // These reads are outside the try. Example: {"a":true,"b":false,"c":true} becomes
                // phoenixMibSupport true, phoenixPjlSupport false, phoenixFirmSupport true.
                jsonObj.addProperty("phoenixMibSupport", objectPS.get("a").asBoolean)
                jsonObj.addProperty("phoenixPjlSupport", objectPS.get("b").asBoolean)
                jsonObj.addProperty("phoenixFirmSupport", objectPS.get("c").asBoolean)

                // objectCapability is a child of json, so this replacement also changes the
                // caller's JsonElement.
                objectCapability.add(
                    "phoenixSupport",
                    jsonObj
                )
                var ret: DeviceInfo? = null
                try {
                    val gsonBuilder = GsonBuilder()
                        .registerTypeAdapter(
                            PrintCapability::class.java,
                            PrintCapabilityDeserializer()
                        )
                        .addDeserializationExclusionStrategy(
                            SerializeUtil.AnnotatedFieldExclusionStrategy()
                        )
                        .registerTypeAdapter(
                            File::class.java,
                            FileDeserializer()
                        )

                    val gson = gsonBuilder.create()
                    ret = gson.fromJson(objectFunc, deviceInfoClass(type)) as DeviceInfo
                } catch (ignore: Exception) {
                }

                val info = DeviceFunction(type, ret)
                return info
            }
        }

        val info: DeviceInfo?
        if (type.length > 0 && jsonObject.has("function")) {
            val function = jsonObject.get("function")
            info = try {
                val gsonBuilder = GsonBuilder()
                    .registerTypeAdapter(PrintCapability::class.java, PrintCapabilityDeserializer())
                    .addDeserializationExclusionStrategy(
                        SerializeUtil.AnnotatedFieldExclusionStrategy()
                    )
                    .registerTypeAdapter(File::class.java, FileDeserializer())

                val gson = gsonBuilder.create()
                gson.fromJson(function, deviceInfoClass(type)) as DeviceInfo
            } catch (ignore: Exception) {
                null
            }
        } else {
            info = null
        }
        return DeviceFunction(type, info)
    }

    private fun deviceInfoClass(type: String): Class<out DeviceInfo> {
        // Loads the class through this class's loader without running its static initializers. An
        // unknown name throws ClassNotFoundException, and a class outside DeviceInfo fails the
        // require with IllegalArgumentException; every call site here catches both.
        val clazz = Class.forName(type, false, FunctionInfoDeserializer::class.java.classLoader)
        require(DeviceInfo::class.java.isAssignableFrom(clazz)) { "not a DeviceInfo type: $type" }
        return clazz.asSubclass(DeviceInfo::class.java)
    }
}
