package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The service being set up; value is the logged code.
 */
enum class SetupServiceName(val value: String) {
    UNKNOWN("0"),
    BROTHER_PLUS("1"),
    ONLINE_FUNCTION_PLUS("2"),
    SUPPLY_SERVICE("3"),
    CHARGE_SERVICE("4"),
    BUY_SUPPLIES("5")
}
