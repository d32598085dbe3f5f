package com.obvovan.mfc.ralvirex.model.nfc

/**
 * Describe NFC handover route
 */
enum class HandoverRoute {
    /**
     * Type of NfcHandler.route, which callers can both read and set.
     */
    UNKNOWN, EXISTING, ESTABLISHED
}
