package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The result of a service setup step: value is the logged digit, pass tells a passing result.
 */
enum class SetupServiceResultType(val value: Int, val pass: Boolean) {
    NO_EVENT(0, false),
    PASS(1, true),
    PASS_SKIP_AUTO(2, true),
    PASS_SKIP_DONE(3, true),
    EXIT(4, false)
}
