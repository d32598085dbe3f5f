/*
 * Verb identifiers from a verb record; valueOf returns UNKNOWN for any byte that is not listed,
 * instead of throwing.
 */
package com.galbeza.bloomsdk.nfc

enum class VerbId (val value: Byte){
    UNKNOWN(-1),
    NFC_TO_PRINT(1),
    NFC_TO_SEND(2),
    NFC_TO_PLAY(3),
    NFC_TO_DISPLAY(4),
    NFC_TO_CONNECT(5),
    NFC_TO_GET_APP(6),
    NFC_TO_SCAN(7),
    NFC_TO_AUTHENTICATE(8),
    NFC_TO_SETUP(9);

    companion object {
        fun valueOf(value: Byte): VerbId {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
