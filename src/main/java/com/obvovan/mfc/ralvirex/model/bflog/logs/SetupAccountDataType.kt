package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The one-character slots of the account setup record; index is the slot's position.
 */
enum class SetupAccountDataType(val index: Int) {
    LOG_VERSION(0),
    REQUEST(1),
    ROUTE(2),
    START_BOL_API_TOKEN_STATUS(3),
    RESULT(4)
}
