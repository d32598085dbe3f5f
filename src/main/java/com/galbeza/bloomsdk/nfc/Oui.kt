package com.galbeza.bloomsdk.nfc

/**
 * Organizationally unique identifiers (IEEE assignments) that key the service entries of a
 * [NdefVRecord].
 */
enum class Oui(val value: Int) {
    UNKNOWN(-1),
    WIFI_ALLIENCE(0x506F9A),
    BROTHER(0x008077),
    HP(0x080009);

    companion object {
        /**
         * Values with no matching entry map to UNKNOWN instead of throwing.
         */
        fun valueOf(value: Int): Oui {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
