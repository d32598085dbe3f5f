/*
 * Parse-stage NFC error with id idParse; callers supply the value code.
 */
package com.obvovan.mfc.ralvirex.model.nfc

class NfcParseException(
    value: Int,
    msg: String = "Error occurred during using parse NFC record",
    cause: Exception? = null
) : NfcException(idParse, value, msg, cause)
