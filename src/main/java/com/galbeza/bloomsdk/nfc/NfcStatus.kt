/*
 * Single-bit masks in the lowest five bits of an Int.
 */
package com.galbeza.bloomsdk.nfc

enum class NfcStatus (val mask: Int){
    POWER_OFF(1), SETTINGS_OFF(1 shl 1), GOMAX(1 shl 2), CLIENT(1 shl 3), POPUP(1 shl 4)
}
