/*
 * Single-bit masks in the top five bits of an Int.
 */
package com.galbeza.bloomsdk.nfc

enum class NfcFunc (val mask: Int) {
    IPRINT(1 shl 31), ISCAN(1 shl 30), GCP(1 shl 29), CONNECT(1 shl 28), SELECT(1 shl 27)
}
