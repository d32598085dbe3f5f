package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The result of the account setup; value is the logged digit.
 */
enum class SetupAccountResultType(val value: Int) {
    NO_EVENT(0),
    PASS(1),
    EXIT_REJECT(2),
    EXIT_ERROR(3)
}
