/*
 * Enumerates three handover outcome states: READY, FAILED and SUCCEED.
 */
package com.obvovan.mfc.ralvirex.model.nfc

enum class HandoverResult {
    READY,
    FAILED,
    SUCCEED
}
