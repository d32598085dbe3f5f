package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * A hardware setup step; index is its slot in [HwSetupDataType].
 */
enum class HwSetupStep(val index: Int) {
    CONNECTION_SETUP(3),
    HW_INITIAL_SETUP_TIME(4),
    HW_INITIAL_SETUP_EWS(5),
    HW_INITIAL_SETUP_QSG(6)
}
