package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The slots of the connection setup logs; index is the slot's position.
 */
enum class ConnectionSetupDataType(val index: Int) {
    INPUT_MODEL_NAME_AUTO(0),
    INPUT_MODEL_NAME_MANUAL(1),
    START_SETUP_WIFI(2),
    CONNECT_SETUP_WIFI(3),
    CONNECT_AP(4),
    INPUT_PASSWORD(5),
    ADD_DEVICE(6)
}
