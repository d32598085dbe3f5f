package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * Where the account setup was started from; value is the logged character.
 */
enum class SetupAccountRoute(val value: String) {
    LAUNCH_INITIAL("1"),
    LAUNCH_NOT_INITIAL("2"),
    SETTING("3")
}
