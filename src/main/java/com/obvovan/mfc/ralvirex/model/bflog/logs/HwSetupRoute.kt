package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The hardware setup route; value is the number stored and logged for it.
 */
enum class HwSetupRoute(val value: Int) {
    NO_SELECTED(0),
    ADD_DEVICE_WIFI(1),
    ADD_DEVICE_WIFI_DIRECT(2),
    CONNECT_DEVICE_TO_WIFI(3),
    CONNECT_DEVICE_TO_WIFI_OTHER(4)
}
