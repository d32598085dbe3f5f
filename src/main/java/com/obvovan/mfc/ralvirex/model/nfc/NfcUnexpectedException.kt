/*
 * Catch-all NFC error with id idUnexpected, whose value also defaults to valueUnexpected.
 */
package com.obvovan.mfc.ralvirex.model.nfc

class NfcUnexpectedException(
    value: Int = valueUnexpected,
    msg: String = "Unexpected error occurred during using NFC",
    cause: Exception? = null
) : NfcException(idUnexpected, value, msg, cause)
