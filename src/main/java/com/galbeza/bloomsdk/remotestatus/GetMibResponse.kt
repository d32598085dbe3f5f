/*
 * Holds the parsed reply of a MIB get call: a success flag, code, message and a list of items,
 * each with an object id, error code, raw string value and update time. Helpers turn that raw
 * value into an integer or bytes.
 */
package com.galbeza.bloomsdk.remotestatus

import com.google.gson.annotations.SerializedName

data class GetMibResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("get") val get: List<MibItem>?
) {
    data class MibItem(
        @SerializedName("error_code") val errorCode: String?,
        @SerializedName("object_id") val objectId: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("updated_at") val updatedAt: String?
    ) {
        /**
         * Returns null when the value is missing or is not a plain base-10 integer.
         */
        fun getValueAsInteger(): Int? {
            return value?.toIntOrNull()
        }

        // Decodes the value as a hex string, two characters per byte
        fun getValueBytes(): ByteArray? {
            return value?.let { hexString ->
                val bytes = ByteArray(hexString.length / 2)
                for (offset in bytes.indices) {
                    val beginIndex = offset * 2
                    val endIndex = (offset + 1) * 2
                    val s = hexString.substring(beginIndex, endIndex)
                    // Any pair that will not parse in base 16 makes the whole result null. An odd
                    // trailing character is dropped, so "0A1" gives one byte, 10.
                    val byte = s.toIntOrNull(16) ?: return null
                    bytes[offset] = byte.toByte()
                }
                return bytes
            }
        }
    }
}
