/*
 * Names the Wi-Fi encryption flags, and valueOf(Int) returns every entry whose bit is set in the
 * code.
 */
package com.galbeza.bloomsdk.nfc

enum class EncryptionType(val value: Int) {
    NONE(0x0001),
    WEP(0x0002),
    TKIP(0x0004),
    AES(0x0008);

    companion object {
        fun valueOf(value: Int): List<EncryptionType> {
            val result = mutableListOf<EncryptionType>()
            for (i in EncryptionType.values()) {
                // For example, 0x000C yields TKIP and AES.
                if (i.value and value != 0) {
                    result.add(i)
                }
            }
            return result.toList()
        }
    }
}
