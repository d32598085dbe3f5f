package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The result of a hardware setup step: value is the logged digit, pass tells a passing result.
 */
enum class HwSetupResultType(val value: Int, val pass: Boolean) {
    NO_EVENT(0, false),
    PASS(1, true),
    EXIT_WIFI_SETUP(2, true),
    EXIT_WIFI_DIRECT(3, true),
    EXIT_ERROR_CHECK(4, false),
    EXIT_FAILURE(5, false)
}
