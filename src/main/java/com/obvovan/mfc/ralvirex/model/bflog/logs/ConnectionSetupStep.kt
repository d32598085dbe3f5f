package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * A connection setup step; index is its slot in [ConnectionSetupDataType].
 */
enum class ConnectionSetupStep(val index: Int) {
    INPUT_MODEL_NAME_AUTO(0),
    INPUT_MODEL_NAME_MANUAL(1),
    START_SETUP_WIFI(2),
    CONNECT_SETUP_WIFI(3),
    CONNECT_AP(4),
    INPUT_PASSWORD(5),
    ADD_DEVICE(6)
}
