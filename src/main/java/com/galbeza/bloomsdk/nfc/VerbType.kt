/*
 * Verb types from a verb record; valueOf returns UNKNOWN for any unlisted byte.
 */
package com.galbeza.bloomsdk.nfc

enum class VerbType  (val value: Byte) {
    UNKNOWN(-1),
    REQUESTED(1),
    SELECTED(2),
    AVAILABLE(3);

    companion object {
        fun valueOf(value: Byte): VerbType {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
