package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The slots of the hardware setup funnel log; index is the slot's position.
 */
enum class HwSetupDataType(val index: Int) {
    LOG_VERSION(0),
    SOURCE(1),
    DESTINATION(2),
    CONNECTION_SETUP(3),
    HW_INITIAL_SETUP_TIME(4),
    HW_INITIAL_SETUP_EWS(5),
    HW_INITIAL_SETUP_QSG(6)
}
