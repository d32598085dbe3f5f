/*
 * Handover-stage NFC error with id idHandover; callers supply the value code.
 */
package com.obvovan.mfc.ralvirex.model.nfc

class NfcHandoverException(
    value: Int,
    msg: String = "Error occurred during handover",
    cause: Exception? = null
) : NfcException(idHandover, value, msg, cause)
