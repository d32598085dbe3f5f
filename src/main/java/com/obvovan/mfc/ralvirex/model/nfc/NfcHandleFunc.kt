/*
 * Enumerates four values: PRINT, SCAN, GCP and EASY_CONNECT.
 */
package com.obvovan.mfc.ralvirex.model.nfc

enum class NfcHandleFunc {
    PRINT,
    SCAN,
    GCP,
    EASY_CONNECT
}
