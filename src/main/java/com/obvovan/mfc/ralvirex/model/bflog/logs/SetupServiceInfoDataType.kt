package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The slots of the service setup info log; index is the slot's position.
 */
enum class SetupServiceInfoDataType(val index: Int) {
    LOG_VERSION(0),
    SERVICE_NAME(1),
    SERVICE_ROUTE(2),
    BENEFIT_TYPE(3),
    START_BOL_API_TOKEN_STATUS(4)
}
