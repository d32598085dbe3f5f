package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * What the account setup was asked to do; value is the logged character.
 */
enum class SetupAccountRequest(val value: String) {
    LOGIN("1"),
    LOGOUT("2")
}
