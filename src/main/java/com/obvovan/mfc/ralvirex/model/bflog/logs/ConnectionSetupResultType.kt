package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The result of a connection setup step; value is the logged digit.
 */
enum class ConnectionSetupResultType(val value: Int) {
    NO_EVENT(0),
    PASS_SUCCEEDED(1),
    PASS_FAILED(2),
    EXIT_PREVIOUS_BACK(3),
    EXIT_PREVIOUS_OTHER(4),
    EXIT_HOME(5),
    EXIT_FIRST(6)
}
