/*
 * Steps and errors of a Wi-Fi connection attempt; the numeric id, not the name, is stored in the
 * dash-joined event sequence.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

enum class WifiSetupConnectionEvent(val id: Int) {
    BEGIN_CONNECT_SETUP_AP(0),
    FINISH_CONNECT_SETUP_AP(1),
    BEGIN_CONNECT_AP(2),
    FINISH_CONNECT_AP(3),
    ERROR_CONNECT_AP_PASSWORD(4),
    ERROR_CONNECT_AP_NOT_FOUND(5),
    ERROR_CONNECT_AP_ASSOCIATION_FAILED(6),
    ERROR_CONNECT_AP_CONNECTION_FAILED(7),
    ERROR_CONNECT_AP_TIMEOUT(8),
    EXIT_CONNECT_AP(9),
    RESTORE_CONNECT_AP(10)
}
