package com.galbeza.bloomsdk.wlansetup.waw3

/**
 * Step of a WAW3 setup session, from no connection to the setup AP up to completion.
 */
enum class WAW3SetupState {
    NO_CONNECTION,
    READY,
    SEARCHING_SSID,
    CONNECTING_AP,
    UPDATING_DEVICE_INFO,
    FINISHING,
    SETUP_COMPLETED
}
