/*
 * Names the numeric Wi-Fi authentication codes, and valueOf(Int) searches the entries for an exact
 * match.
 */
package com.galbeza.bloomsdk.nfc

enum class AuthenticationType(val value: Int) {
    UNKNOWN(-1),
    OPEN(0x0001),
    WPA_PERSONAL(0x0002),
    SHARED(0x0004),
    WPA_ENTERPRISE(0x0008),
    WPA2_ENTERPRISE(0x0010),
    WPA2_PERSONAL(0x0020);

    companion object {
        fun valueOf(value: Int): AuthenticationType {
            for (i in AuthenticationType.values()) {
                if (value == i.value) {
                    return i
                }
            }
            // No entry matches a combined code such as 0x0022, so it gives UNKNOWN.
            return UNKNOWN
        }
    }
}
