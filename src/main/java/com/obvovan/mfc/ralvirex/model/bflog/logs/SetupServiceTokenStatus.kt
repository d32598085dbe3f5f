package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * Whether an account token existed when the service setup started; value is the logged digit.
 */
enum class SetupServiceTokenStatus(val value: Int) {
    NOT_EXIST(0),
    EXIST_UNKNOWN(1)
}
