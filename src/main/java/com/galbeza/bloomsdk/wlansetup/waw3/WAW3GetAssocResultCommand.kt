/*
 * Asks the device how its attempt to join an access point turned out and decodes the JSON reply
 * into a Response. A custom deserializer turns the numeric "assoc.result" into an AssocResult
 * enum.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class WAW3GetAssocResultCommand : WAW3Command("get.assoc.result") {

    enum class AssocResult(val value: Int) {
        NOT_COMPLETE(0),
        SUCCESS(1),
        FAIL_NOT_FOUND(2),
        FAIL_UNKNOWN(3),
        FAIL_WRONG_PASSWORD(4);

        companion object {
            // Unknown values map to FAIL_UNKNOWN
            @JvmStatic
            fun fromValue(value: Int): AssocResult {
                // For example, 4 gives FAIL_WRONG_PASSWORD and 7 gives FAIL_UNKNOWN.
                return values().find { it.value == value } ?: FAIL_UNKNOWN
            }
        }
    }

    private inner class AssocResultDeserializer : JsonDeserializer<AssocResult> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AssocResult {
            // A non-numeric element makes asInt throw, and parseResponse catches that.
            return if (json != null) {
                val value = json.asInt
                AssocResult.fromValue(value)
            } else AssocResult.FAIL_UNKNOWN
        }
    }

    /**
     * The wait.time field can tell the caller to poll again while the result is NOT_COMPLETE.
     */
    inner class Response(
        @SerializedName("magicid") val magicid: Int?,
        @SerializedName("success") val success: Boolean,
        @SerializedName("wait.time") val waitTime: Int?,
        @SerializedName("version") val version: Int?,
        @SerializedName("assoc.result") val assocResult: AssocResult
    ) {
    }

    var response: Response? = null

    override fun parseResponse(code: Int, body: String?) {
        super.parseResponse(code, body)

        // Decoding happens only if success is still true after the base class parse.
        if (success) {
            try {
                // The adapter is registered before create(), so the Gson instance uses
                // AssocResultDeserializer for every AssocResult field.
                val gson = GsonBuilder()
                    .registerTypeAdapter(AssocResult::class.java, AssocResultDeserializer())
                    .create()
                response = gson.fromJson(body, Response::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // On any decoding failure, response stays as it was and the command reports
                // failure.
                success = false
            }
        }
    }
}
