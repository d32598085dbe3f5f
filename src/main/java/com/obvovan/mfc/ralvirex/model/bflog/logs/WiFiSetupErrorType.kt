/*
 * Enumerates kinds of Wi-Fi setup failure, each paired with the snake_case logName string used in
 * place of the constant name, so renaming a constant leaves that string unchanged.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

enum class WiFiSetupErrorType(val logName: String) {
    NO_WIFI("no_wifi"),
    NO_SUPPORT("no_support"),
    NO_SUPPORT_APP2021("no_support_app2021"),
    NO_SUPPORT_APP2021_APP2015("no_support_app2021_app2015"),
    SETUPAP_NOT_FOUND("setupap_not_found"),
    SETUPAP_CONNECTION_FAILURE1("setupap_connection_failure1"),
    SETUPAP_CONNECTION_FAILURE2("setupap_connection_failure2"),
    SETUPAP_TOO_MANY_FOUND("setupap_too_many_found"),
    SETUPAP_VALIDATION_FAILURE("setupap_validation_failure"),
    SETUP_TIMEOUT("setup_timeout"),
    SETUP_WRONG_PASSWORD("setup_wrong_password"),
    SETUP_AP_NOT_FOUND("setup_ap_not_found"),
    SETUP_ASSOCIATION_FAILURE("setup_association_failure"),
    RESULT_DEVICE_NOT_FOUND("result_device_not_found")
}
