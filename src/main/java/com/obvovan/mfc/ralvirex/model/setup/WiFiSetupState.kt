/*
 * Enumerates Wi-Fi setup stages, from no device through completion or abort.
 */
package com.obvovan.mfc.ralvirex.model.setup

enum class WiFiSetupState {
    NO_DEVICE,
    VALIDATING,
    READY,
    UPDATING_ACCESS_POINTS,
    CONNECTING,
    COMPLETED,
    ABORTING,
    ABORTED,
}
